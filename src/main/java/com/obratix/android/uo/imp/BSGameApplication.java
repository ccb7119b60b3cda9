/*
 * Loads BSGameInfo from the manifest when the application starts, after the Baidu base class's
 * onCreate runs.
 */
package com.obratix.android.uo.imp;

import com.baidu.gamesdk.BDGameApplication;
import com.obratix.android.uo.BSGameInfo;

/**
 * 百度的Application子类，用于需要在Application中执行的一些操作
 *
 */
public class BSGameApplication extends BDGameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        BSGameInfo.loadFromManifest(this);
    }
}
