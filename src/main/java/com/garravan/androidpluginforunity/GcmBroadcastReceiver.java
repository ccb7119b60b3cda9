package com.garravan.androidpluginforunity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the GCM broadcast and hands the intent on to GcmIntentService, which builds the notification.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is reused with only its component changed, so GcmIntentService gets the same
		// action and extras.
		context.startService(intent.setComponent(new ComponentName(context, GcmIntentService.class)));
	}
}
