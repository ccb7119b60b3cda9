/*
 * Shows the SDK splash on a white background, then starts CustomActivity_CN_BSGameUO and finishes
 * itself so back does not return here.
 */
package com.garravan.androidpluginforunity;

import android.content.Intent;
import android.graphics.Color;

import com.obratix.android.uo.splash.BaseSplashActivity;

/**
 * 闪屏界面
 *
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    public int getBackgroundColor() {
        // 闪屏背景色
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {

        // 闪屏结束后跳转至游戏入口
        Intent intent = new Intent(this, CustomActivity_CN_BSGameUO.class);
        startActivity(intent);
        finish();
    }

}
