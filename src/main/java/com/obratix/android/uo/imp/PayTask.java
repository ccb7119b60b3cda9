package com.obratix.android.uo.imp;

import android.app.Activity;
import android.os.AsyncTask;

import com.obratix.android.uo.BSGameInfo;
import com.obratix.android.uo.ObraTixError;
import com.obratix.android.uo.ObraTixErrorCode;
import com.obratix.android.uo.ObraTixProxyHelper;
import com.obratix.android.uo.callback.CallbackListener;
import com.obratix.android.uo.callback.OrderCallbackListener;
import com.obratix.android.uo.model.OrderModel;

import org.json.JSONObject;

/**
 * A payment: first the order is made on the UO API server, which gives the bs trade number, then
 * the channel SDK pays it on the UI thread.
 */
public abstract class PayTask {

	protected Activity activity;
	protected OrderModel order;
	protected CallbackListener listener;

	protected PayTask(Activity activity, OrderModel order, CallbackListener listener) {
		this.activity = activity;
		this.order = order;
		this.listener = listener;
	}

	/**
	 * A successful order moves to the UI thread, where payOnChannelSdk must run.
	 */
	private final OrderCallbackListener orderListener = new OrderCallbackListener() {

		@Override
		public void onSuccess(final OrderModel result) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					payOnChannelSdk();
				}
			});
		}

		@Override
		public void onFailed(ObraTixError error) {
			// Called from onPostExecute, so the failure reaches the listener on the main thread.
			listener.onFailed(error);
		}
	};

	/**
	 * Asks the UO API server for the order in the background; the result arrives on the main thread.
	 */
	public void executeCompat() {
		new AsyncTask<Void, Void, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Void... params) {
				return ObraTixProxyHelper.getUOApi(activity, "api/client/order",
						"app_id", BSGameInfo.getInstance().appId,
						"uid", order.uid,
						"username", order.username,
						"role", order.role,
						"zone_id", order.zoneId,
						"total_fee", String.valueOf(order.total_fee),
						"game_money", String.valueOf(order.game_money),
						"out_trade_no", order.cp_out_trade_no,
						"subject", order.subject,
						"extension_info", order.extension_info);
			}

			@Override
			protected void onPostExecute(JSONObject json) {
				// Only a code of 0 counts; any other reply or a failed request gives payFailed.
				if (json != null && json.optInt("code", -1) == 0) {
					// Must be set before orderListener runs, since payOnChannelSdk reads it.
					order.bs_trade_no = json.optString("bs_trade_no");
					orderListener.onSuccess(order);
				} else {
					orderListener.onFailed(ObraTixErrorCode.payFailed());
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Pays the order, which now holds bs_trade_no, through the channel SDK; runs on the UI thread.
	 */
	protected abstract void payOnChannelSdk();
}
