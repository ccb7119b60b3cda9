package com.obratix.android.uo.callback;

/**
 * 退出的回调接口
 */
public interface ExiterListener {
    // 退出
    public void onExit();

    //未实现退出
    public void onNo3rdExiterProvide();
}
