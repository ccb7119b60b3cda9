/*
 * Gives each SDK failure a fixed code from 4001 to 4005. Every factory call returns a new
 * ObraTixError pairing that code with its fixed message, e.g. payFailed() gives code 4005.
 */
package com.obratix.android.uo;

/**
 * The error codes of the SDK and a factory for each error.
 */
public class ObraTixErrorCode {

	/**
	 * Unity sees these as the code of a failed callback, beside 10010 for success.
	 */
	public static final int INIT_FAILED = 4001;
	public static final int LOGIN_CANCELLED = 4002;
	public static final int LOGIN_FAILED = 4003;
	public static final int PAY_CANCELLED = 4004;
	public static final int PAY_FAILED = 4005;

	public static ObraTixError initFailed() {
		return new ObraTixError(INIT_FAILED, "初始化失败");
	}

	public static ObraTixError loginCancelled() {
		return new ObraTixError(LOGIN_CANCELLED, "登录被取消");
	}

	public static ObraTixError loginFailed() {
		return new ObraTixError(LOGIN_FAILED, "登录失败");
	}

	public static ObraTixError payCancelled() {
		return new ObraTixError(PAY_CANCELLED, "取消支付");
	}

	public static ObraTixError payFailed() {
		return new ObraTixError(PAY_FAILED, "支付失败");
	}
}
