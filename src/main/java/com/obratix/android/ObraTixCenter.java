/*
 * Forwards Unity's calls to the single GameSdkProxy and turns the proxy's callbacks into JSON
 * messages for Unity. init must run first: it sets logging, registers the user listener that
 * reports logins and logouts, then starts the proxy. login, pay and notifyZone only call the
 * proxy. Success messages carry code 10010 and failures carry the error's own code.
 */
package com.obratix.android;

import android.app.Activity;
import android.os.Bundle;

import com.obratix.android.uo.ObraTixError;
import com.obratix.android.uo.callback.CallbackListener;
import com.obratix.android.uo.callback.UserListener;
import com.obratix.android.uo.imp.GameSdkProxy;
import com.obratix.android.uo.model.User;
import com.obratix.android.uo.model.UserExtData;
import com.obratix.android.uo.utils.LogUtils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for activities that do not own the SDK: each call goes to the shared
 * GameSdkProxy on UnityPlayer.currentActivity, and results reach Unity through ObraTixCallBack.
 */
public class ObraTixCenter {

	/**
	 * Read on every call, so each call uses whichever activity Unity has current at that moment,
	 * not the one seen at init.
	 */
	private static Activity activity() {
		return UnityPlayer.currentActivity;
	}

	/**
	 * platformNo, cpId, gameServerId and gameId are not used: the settings come from the manifest.
	 */
	public static void init(boolean enableLog, String platformNo, String cpId, String gameServerId, String gameId) {
		GameSdkProxy proxy = GameSdkProxy.sharedInstance();
		// Set before the proxy's init, so LogUtils output during init already follows enableLog.
		proxy.setDebuggable(enableLog);
		// Registered before init and login, so a login result always finds a listener.
		proxy.setUserListener(new UserListener() {

			@Override
			public void onLogout() {
				// Logout carries no data: Unity gets {"method":"UOLogout","code":10010,"data":""}.
				ObraTixCallBack.callback("UOLogout", 10010, "");
			}

			@Override
			public void onLoginSuccess(User user) {
				try {
					// Sent as a nested object, so Unity reads data.uid and not a string. A field
					// that is null is left out, because JSONObject.put with null removes the key.
					JSONObject json = new JSONObject();
					json.put("uid", user.userID);
					json.put("channeluid", user.channelUID);
					json.put("channeltoken", user.channelToken);
					ObraTixCallBack.callback("UOLogin", 10010, json);
				} catch (JSONException e) {
					LogUtils.printExceptionStackTrace(e);
				}
			}

			@Override
			public void onLoginFailed(ObraTixError error) {
				// A failed login reaches Unity under the same method name as a success, and only
				// the code tells them apart, e.g. 4003 from ObraTixErrorCode.loginFailed.
				ObraTixCallBack.callback("UOLogin", error.getErrorCode(), error.getErrorMessage());
			}
		});
		// Both init callbacks are empty, so neither a successful nor a failed init sends anything
		// to Unity.
		proxy.init(activity(), new CallbackListener() {

			@Override
			public void onSuccess(Bundle data) {
			}

			@Override
			public void onFailed(ObraTixError error) {
			}
		});
	}

	public static void login() {
		GameSdkProxy.sharedInstance().login(activity());
	}

	/**
	 * Same argument mapping as CustomActivity_CN_BSGameUO.bsGamePay; a failure is only logged.
	 */
	public static void pay(int playerId, String playerName, String playerLevel,
			String serverId, int orderAmount, int coinRate,
			String cpTradeSequence, String productId, String product,
			String extInfo) {
		// orderAmount goes in as money, product as goodsInfo, coinRate as count, cpTradeSequence
		// as tradeNo, productId as goodsDesc and extInfo as callBackInfo. playerId, playerName,
		// playerLevel and serverId are not passed on.
		GameSdkProxy.sharedInstance().pay(activity(), orderAmount, product, coinRate, cpTradeSequence, productId, extInfo,
				new CallbackListener() {

					@Override
					public void onSuccess(Bundle data) {
						try {
							JSONObject json = new JSONObject();
							// A key missing from the Bundle gives null, and put with null leaves
							// that key out of the message.
							json.put("bs_out_trade_no", data.getString("bs_out_trade_no"));
							json.put("out_trade_no", data.getString("out_trade_no"));
							ObraTixCallBack.callback("Pay", 10010, json);
						} catch (JSONException e) {
							LogUtils.printExceptionStackTrace(e);
						}
					}

					@Override
					public void onFailed(ObraTixError error) {
						LogUtils.d("onFailed\nErrorCode : " + error.getErrorCode() + "\n"
								+ "ErrorMessage : " + error.getErrorMessage());
					}
				});
	}

	public static void notifyZone(String zoneId, String zoneName, String playerId, String playerName) {
		// playerId must be decimal text within long range, e.g. "3001" becomes 3001. Otherwise
		// parseLong throws NumberFormatException before the proxy is called. The level is always 0
		// and the type always LevelUp.
		UserExtData.Role role = new UserExtData.Role(Long.parseLong(playerId), playerName, 0);
		UserExtData.Server server = new UserExtData.Server(zoneId, zoneName);
		GameSdkProxy.sharedInstance().setUserExtData(activity(),
				new UserExtData(UserExtData.Type.LevelUp, role, server));
	}
}
