/*
 * Wraps an AbsGameSdk and forwards each IGameSdk call to it. init, login, pay, logout, exit, the
 * anti-addiction query and real-name registration are posted onto the activity's UI thread. The
 * remaining calls, including the lifecycle callbacks, run on the caller's thread. Pay results and
 * login results are intercepted so that a BSCollectApi report of each outcome is sent alongside
 * the game's own listener. init stores the application context in mContext, which the login
 * reports read, so the init runnable must have run before any login result is delivered.
 */
package com.obratix.android.uo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obratix.android.uo.api.BSCollectApi;
import com.obratix.android.uo.callback.CallbackListener;
import com.obratix.android.uo.callback.ExiterListener;
import com.obratix.android.uo.callback.UserListener;
import com.obratix.android.uo.model.User;
import com.obratix.android.uo.model.UserExtData;
import com.obratix.android.uo.utils.LogUtils;

public abstract class GameSdkProxyCommonImp implements IGameSdk {

	/**
	 * Stays null until the init runnable executes; the login-report wrappers in setUserListener
	 * pass it to BSCollectApi.
	 */
	protected Context mContext;

	/**
	 * The implementation that does the real work; pay reports also read its curPlayer and mUser
	 * fields.
	 */
	protected AbsGameSdk gameSdk;

	protected GameSdkProxyCommonImp(AbsGameSdk gameSdk) {
		this.gameSdk = gameSdk;
	}

	@Override
	public void init(final Activity c, final CallbackListener listener) {
		// Because the work is posted, init returns before gameSdk.init runs, and mContext is set
		// only once the runnable executes.
		c.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The application context outlives c, so later reports do not hold on to this
				// activity.
				mContext = c.getApplicationContext();
				gameSdk.init(c, listener);
			}

		});
	}

	@Override
	public void login(final Activity c) {
		c.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				gameSdk.login(c);
			}
		});
	}

	@Override
	public boolean isLogin(Activity c) {
		// Runs directly on the caller's thread because a value must be returned.
		return gameSdk.isLogin(c);
	}

	@Override
	public int channelid() {
		return gameSdk.channelid();
	}

	@Override
	public void pay(final Activity c,
			final int moneyAmount,
			final String productName,
			final int productCount,
			final String tradeNo,
			final String subject,
			final String extInfo,
			final CallbackListener listener) {

		c.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// gameSdk.pay receives this wrapper rather than listener, so every pay outcome
				// first reaches the caller and is then reported.
				CallbackListener callback = new CallbackListener() {

					@Override
					public void onSuccess(Bundle bundle) {
						listener.onSuccess(bundle);
						// Building the report reads gameSdk.curPlayer.serverInfo,
						// curPlayer.roleInfo and gameSdk.mUser, so a player and a user must be set
						// before a pay result arrives.
						BSCollectApi collect = 
								new BSCollectApi(c, 
										gameSdk.curPlayer.serverInfo.id, 
										gameSdk.mUser.userID);
						// res 0 with code 0 marks success; amounts are sent as text, so a
						// moneyAmount of 600 becomes "600", and productCount fills the game_money
						// slot.
						collect.pay(0,
	    						"" + moneyAmount, gameSdk.mUser.userID,
	    						gameSdk.curPlayer.roleInfo.name,
	    						"" + productCount,
	    						tradeNo,
	    						subject,
	    						0);
					}

					@Override
					public void onFailed(ObraTixError error) {
						listener.onFailed(error);
						BSCollectApi collect = 
								new BSCollectApi(c, 
										gameSdk.curPlayer.serverInfo.id, 
										gameSdk.mUser.userID);
						// res 1 marks failure, and the channel's error code goes into code.
						collect.pay(1,
	    						"" + moneyAmount, gameSdk.mUser.userID,
	    						gameSdk.curPlayer.roleInfo.name,
	    						"" + productCount,
	    						tradeNo,
	    						subject,
	    						error.getErrorCode());
					}

				};
				gameSdk.pay(c, moneyAmount, productName, productCount, tradeNo, subject, extInfo, callback);
			}

		});

	}

	@Override
	public void setUserExtData(final Activity c, final UserExtData data) {
		// Runs on the caller's thread; the delegate is updated first, and the game_zone report
		// follows only when data is non-null, isComplete() holds and a user is set.
		gameSdk.setUserExtData(c, data);
		if (data != null && data.isComplete() && gameSdk.mUser != null) {
	 		// The account argument is empty, and generateUrl drops empty values, so no account
	 		// pair appears in the request.
	 		BSCollectApi collect = new BSCollectApi(c, data.serverInfo.id, gameSdk.mUser.userID);
	 		collect.notify("", data.serverInfo.name, String.valueOf(data.roleInfo.id), data.roleInfo.name);
		}
	}

	@Override
	public void logout(final Activity c) {
		c.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				gameSdk.logout(c);
			}

		});
	}

	@Override
	public void exit(final Activity c, final ExiterListener listener) {
		c.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				gameSdk.exit(c, listener);
			}

		});
	}

	@Override
	public void destroy(Activity c) {
		// Unlike exit, destroy is not posted and runs on the caller's thread.
		gameSdk.destroy(c);
	}

	@Override
	public void antiAddictionQuery(final Activity c, final CallbackListener listener) {
		c.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				gameSdk.antiAddictionQuery(c, listener);
			}
			
		});
		
	}

	@Override
	public void realNameRegister(final Activity c, final CallbackListener listener) {
		c.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				gameSdk.realNameRegister(c, listener);
			}
			
		});
		
	}
	
	@Override
	public void setUserListener(final UserListener listener) {

		// The delegate receives this wrapper rather than listener, so every login outcome also
		// produces a collect report.
		UserListener callback = new UserListener() {

			@Override
			public void onLogout() {
				listener.onLogout();
			}

			@Override
			public void onLoginSuccess(User user) {
				listener.onLoginSuccess(user);

				// An empty server id is left out of the URL by generateUrl; mContext must already
				// have been set by init.
				BSCollectApi collect = new BSCollectApi(mContext, "", user.userID);
				collect.login(0, user.channelUID, 0);
			}

			@Override
			public void onLoginFailed(ObraTixError error) {
				// On failure the report is sent before the game's listener is told, with empty uid
				// and account and the channel's error code.
				BSCollectApi collect = new BSCollectApi(mContext, "", "");
				collect.login(1, "", error.getErrorCode());
				listener.onLoginFailed(error);
			}
		};
		
		gameSdk.setUserListener(callback);
	}

	/**
	 * 设置调试模式，如果在游戏调试中使用，请设置true，如果发布了游戏线上版本，请设置成false
	 * 
	 * @param debuggable
	 *            true为开启调试，false为关闭调试
	 */
	public void setDebuggable(boolean debuggable) {
		// Both flags are static, so the setting applies across the whole process and not only to
		// this proxy.
		BSGameInfo.getInstance().debug = debuggable;
		LogUtils.DEBUG = debuggable;
	}

	/**
	 * Lifecycle calls pass straight to the delegate without any UI-thread posting.
	 */
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		gameSdk.onCreate(activity, savedInstanceState);
	}

	@Override
	public void onStart(Activity activity) {
		gameSdk.onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		gameSdk.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		gameSdk.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		gameSdk.onStop(activity);
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
		gameSdk.onSaveInstanceState(activity, outState);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		gameSdk.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onDestroy(Activity activity) {
		gameSdk.onDestroy(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		gameSdk.onNewIntent(activity, intent);
	}

}
