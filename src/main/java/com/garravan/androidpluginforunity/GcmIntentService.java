package com.garravan.androidpluginforunity;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.net.URLDecoder;

/**
 * Handles GCM broadcasts and turns them into a single notification.
 */
public class GcmIntentService extends IntentService {
	
	public static final String TAG = "AndroidPlugin"; //UnityLog
    /**
     * A fixed id, so each new notification replaces the previous one.
     */
    public static final int NOTIFICATION_ID = 1;
    
    private NotificationManager mNotificationManager;
    
    NotificationCompat.Builder builder;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // Calling isEmpty forces the extras to be unparcelled; a message with no extras produces
        // no notification.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type. Since it is likely that GCM
             * will be extended in the future with new message types, just ignore
             * any message types you're not interested in, or that you don't
             * recognize.
             * */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification("Title","Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification("Title","Deleted messages on server: " + extras.toString());
            // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // This loop represents the service doing some work.
                for (int i=0; i<5; i++) {
                    Log.i(TAG, "Working... " + (i+1)
                            + "/5 @ " + SystemClock.elapsedRealtime());
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                }
                Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
                // Post notification of received message.
                sendNotification(extras.getString("title","DefaultTitle"),extras.getString("message","DefaultMessage"));
                Log.i(TAG, "Received: " + extras.toString());
            }
        }
    }

    // Put the message into a notification and post it.
    private void sendNotification(String title, String msg) {
    	String title_utf8 = "";
    	String msg_utf8 = "";
    	
    	try {
            
    		// The payload is expected to be URL-encoded: '+' becomes a space and a malformed
    		// escape throws, in which case no notification is posted.
    		title_utf8 = URLDecoder.decode(title, "UTF-8");
            msg_utf8=URLDecoder.decode(msg, "UTF-8");
            mNotificationManager = (NotificationManager)
                    this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Tapping the notification opens CustomActivity, not the BSGame activity.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, CustomActivity.class), 0);


            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.ic_launcher)
            .setAutoCancel(true)
            .setContentTitle(title_utf8)
            .setContentText(msg_utf8)
            .setTicker(title_utf8+" : "+msg_utf8)
            .setDefaults(Notification.DEFAULT_ALL);

            mBuilder.setContentIntent(contentIntent);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            
    	}catch(Exception e) {
    		
    		Log.i(TAG,e.toString());
    	}
    }
}
