package com.obratix.android.uo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obratix.android.uo.callback.CallbackListener;
import com.obratix.android.uo.callback.UserListener;
import com.obratix.android.uo.model.User;
import com.obratix.android.uo.model.UserExtData;

/**
 * The shared part of every channel implementation: the logged-in user, the current player, the
 * user listener and empty lifecycle defaults.
 */
public abstract class AbsGameSdk implements IGameSdk {

	/** The logged-in user; null while logged out. */
	protected User mUser;

	/** The player and zone last set by setUserExtData. */
	protected UserExtData curPlayer;

	protected UserListener userListener;

	@Override
	public int channelid() {
		// Throws NumberFormatException when the manifest has no channel id or a non-numeric one.
		return Integer.parseInt(BSGameInfo.getInstance().channelId);
	}

	/**
	 * Only checks that a user is logged in and a zone is set; the channel implementation pays.
	 */
	@Override
	public void pay(Activity activity, int money, String goodsInfo, int count, String tradeNo,
			String goodsDesc, String callBackInfo, CallbackListener callback) throws IllegalStateException {
		// Login is checked before the zone, so with neither set the message asks for login.
		if (mUser == null) {
			throw new IllegalStateException("请先登录");
		}
		if (curPlayer == null) {
			throw new IllegalStateException("请先设置区服");
		}
	}

	@Override
	public void setUserExtData(Activity activity, UserExtData data) {
		// Only the last data is kept; passing null clears it, and pay then throws again.
		curPlayer = data;
	}

	@Override
	public void setUserListener(UserListener listener) {
		userListener = listener;
	}

	/**
	 * This channel has no anti-addiction query: the listener gets an empty Bundle.
	 */
	@Override
	public void antiAddictionQuery(Activity activity, CallbackListener listener) {
		// The listener is called at once, on the caller's thread.
		listener.onSuccess(new Bundle());
	}

	/**
	 * This channel has no real-name registration: the listener gets an empty Bundle.
	 */
	@Override
	public void realNameRegister(Activity activity, CallbackListener listener) {
		listener.onSuccess(new Bundle());
	}

	/**
	 * The lifecycle defaults do nothing; a channel overrides only the ones it needs.
	 */
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}
}
