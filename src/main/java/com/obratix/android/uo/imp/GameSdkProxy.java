/*
 * Lazily creates the one proxy instance wrapping a BDGameSdkImpl; sharedInstance is synchronized,
 * so concurrent first callers still get the same object.
 */
package com.obratix.android.uo.imp;

import com.obratix.android.uo.GameSdkProxyCommonImp;

/**
 * 游戏SDK的代理类
 * 第三方游戏真正使用的代理类
 *
 */
public class GameSdkProxy extends GameSdkProxyCommonImp{
    protected static GameSdkProxy instance;

    private GameSdkProxy() {
        super(new BDGameSdkImpl());
    }
    public synchronized static GameSdkProxy sharedInstance() {
        if (instance == null) {
            instance = new GameSdkProxy();
        }
        return instance;
    }
}
