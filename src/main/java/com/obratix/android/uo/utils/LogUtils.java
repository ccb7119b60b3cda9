package com.obratix.android.uo.utils;

import android.util.Log;

/**
 * SDK logging; nothing is written unless DEBUG is on (GameSdkProxy.setDebuggable sets it).
 */
public class LogUtils {

	private static final String TAG = "ObraTixSDK";

	/**
	 * Off by default; nothing is logged until it is set to true.
	 */
	public static boolean DEBUG = false;

	public static void d(String msg) {
		if (DEBUG) {
			// String.valueOf turns a null message into "null".
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		if (DEBUG) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void w(String msg) {
		if (DEBUG) {
			Log.w(TAG, String.valueOf(msg));
		}
	}

	public static void printExceptionStackTrace(Exception e) {
		if (DEBUG) {
			Log.w(TAG, e);
		}
	}
}
