/*
 * Receives login success or failure and logout events, each as a separate callback.
 */
package com.obratix.android.uo.callback;

import com.obratix.android.uo.ObraTixError;
import com.obratix.android.uo.model.User;

/**
 * 用户登录
 *
 */
public interface UserListener {
	public void onLogout();
    //登录成功
    public void onLoginSuccess(User user);
    //登录失败
    public void onLoginFailed(ObraTixError error);
}
