package com.obratix.android;

import com.garravan.androidpluginforunity.CustomActivity_CN_BSGameUO;
import com.obratix.android.uo.utils.LogUtils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SDK results to Unity as one JSON text {"method":..,"code":..,"data":..}.
 */
public class ObraTixCallBack {

	/**
	 * @param data a String or a JSONObject
	 */
	public static void callback(String method, int code, Object data) {
		JSONObject json = new JSONObject();
		try {
			json.put("method", method);
			json.put("code", code);
			// A JSONObject in data is nested as an object; a String becomes a JSON string.
			json.put("data", data);
		} catch (JSONException e) {
			LogUtils.printExceptionStackTrace(e);
		}
		// The text is sent even when a put failed, so Unity can then get it without the later
		// keys.
		UnityPlayer.UnitySendMessage(CustomActivity_CN_BSGameUO.target,
				CustomActivity_CN_BSGameUO.obraTixUOCallback, json.toString());
	}
}
