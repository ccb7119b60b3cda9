package com.obratix.android.uo;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.obratix.android.uo.api.HttpManager;
import com.obratix.android.uo.callback.UserListener;
import com.obratix.android.uo.model.User;
import com.obratix.android.uo.utils.LogUtils;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

/**
 * Calls to the UO API server that the channel implementations share.
 */
public class ObraTixProxyHelper {

	/**
	 * Exchanges the channel uid and token for the BS open id. The listener is called on the main
	 * thread: onLoginSuccess(new User(openId, uid, token, uname)) on code 0, else onLoginFailed.
	 */
	public static void doGetBSOpenId(final Activity activity, final UserListener listener,
			final String uid, final String token, final String uname) {
		new AsyncTask<Void, Void, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Void... params) {
				BSGameInfo gameInfo = BSGameInfo.getInstance();
				return getUOApi(activity, "api/client/login",
						"app_id", gameInfo.appId,
						"channel_id", gameInfo.channelId,
						"uid", uid,
						"token", token);
			}

			@Override
			protected void onPostExecute(JSONObject json) {
				// A missing or non-numeric code counts as -1, so only a code of 0 is success.
				if (json != null && json.optInt("code", -1) == 0) {
					// open_id is "" when the reply lacks it.
					listener.onLoginSuccess(new User(json.optString("open_id"), uid, token, uname));
				} else {
					listener.onLoginFailed(ObraTixErrorCode.loginFailed());
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * GETs a path of the UO API server with the given query (name, value, name, value, ...; null
	 * values are left out, the others URL-encoded) and parses the JSON reply. Blocks; returns null
	 * when the request or the parsing fails.
	 */
	public static JSONObject getUOApi(Context context, String path, String... query) {
		try {
			StringBuilder url = new StringBuilder(Constants.BILIBILI_UO_GAMESDK_API_URL).append(path).append('?');
			// i + 1 < length drops an unpaired trailing name.
			for (int i = 0; i + 1 < query.length; i += 2) {
				if (query[i + 1] == null) {
					continue;
				}
				url.append(query[i]).append('=').append(URLEncoder.encode(query[i + 1], "UTF-8")).append('&');
			}
			// Drops the last '&', or the '?' when no value was added. Path "api/client/login" with
			// only app_id 7 gives ...api/client/login?app_id=7.
			url.setLength(url.length() - 1);
			HttpGet httpRequest = new HttpGet(url.toString());
			httpRequest.addHeader("User-Agent", Constants.BILIBILI_HTTP_UA_GAMESDK);
			LogUtils.d("get url: " + url);
			String rsp = HttpManager.executeForString(context, httpRequest);
			LogUtils.d(rsp);
			// A body that is not JSON throws JSONException, which ends as null below.
			return new JSONObject(rsp);
		} catch (Exception e) {
			LogUtils.printExceptionStackTrace(e);
			return null;
		}
	}
}
