/*
 * Covers three entry points outside the SDK: the splash screen that hands over to the game
 * activity after a delay, push broadcasts turned into notifications by GcmIntentService, and
 * CustomWebView, which passes a URL fragment to Unity. The push helper plays the system's part: it
 * sends the broadcast, idles the main looper so the receiver runs, takes the service intent it
 * started, runs the service by hand and reads the notification posted under the service's fixed
 * id. Since every push uses that one id, each new notification replaces the previous one.
 */
package com.garravan.androidpluginforunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;


import customwebview.CustomWebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher splash, GCM push notifications and the web-view screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPushWebTest {

	@Test
	public void splashShowsItsColourThenOpensTheGame() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The splash's first content child is a plain white colour view.
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Nothing starts at once; 3 s of main-looper time is enough for the splash's timer to
		// start the game activity and finish itself.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(CustomActivity_CN_BSGameUO.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/** Sends the GCM broadcast, checks it reached GcmIntentService, and lets the service handle it. */
	private static Notification push(Bundle extras) {
		Application app = RuntimeEnvironment.getApplication();
		// Addressed by the receive action with the app's package name as category.
		Intent broadcast = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtras(extras);
		app.sendBroadcast(broadcast);
		// Idling delivers the broadcast; the receiver's startService is recorded rather than run.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// The recorded intent is not run on its own, so the service is created and handed the
		// intent directly on this thread.
		GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().get();
		service.onHandleIntent(started);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Returns null when nothing was posted under that id.
		return shadowOf(manager).getNotification(GcmIntentService.NOTIFICATION_ID);
	}

	@Test
	public void pushMessagePostsTheDecodedNotification() {
		Bundle extras = new Bundle();
		// Both extras arrive form-encoded: "Hello%20Unity" decodes to "Hello Unity", and in
		// "50%25+off" %25 becomes '%' and '+' a space, giving "50% off".
		extras.putString("title", "Hello%20Unity");
		extras.putString("message", "50%25+off");
		Notification notification = push(extras);
		assertEquals("Hello Unity", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("50% off", notification.extras.getString(Notification.EXTRA_TEXT));
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		// Tapping the notification opens CustomActivity, not the SDK activity.
		assertEquals(CustomActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void pushErrorsPostTheirOwnTextsAndEmptyPushesNone() {
		Bundle extras = new Bundle();
		// A send_error type posts the fixed title "Title" and the extras bundle's text after "Send
		// error: "; deleted_messages uses its own prefix.
		extras.putString("message_type", "send_error");
		Notification notification = push(extras);
		assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
		assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Send error: Bundle["));
		extras.putString("message_type", "deleted_messages");
		assertTrue(push(extras).extras.getString(Notification.EXTRA_TEXT).startsWith("Deleted messages on server: "));

		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing earlier notifications makes the null below show that an empty push posts
		// nothing, not that one was left over.
		manager.cancelAll();
		assertNull(push(new Bundle()));
	}

	@Test
	public void webViewSendsTheReceivedFragmentOrNothingOnBack() {
		// url is loaded on start; target and method name the Unity object and method; receive is
		// the key looked for in a URL fragment.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomWebView.class)
				.putExtra("url", "http://game.example/event").putExtra("target", "Web")
				.putExtra("method", "OnClosed").putExtra("receive", "receive");
		CustomWebView page = Robolectric.buildActivity(CustomWebView.class, intent).setup().get();
		WebView webView = page.findViewById(R.id.CustomWebView);
		assertEquals("http://game.example/event", shadowOf(webView).getLastLoadedUrl());

		// A fragment without "receive=" leaves the page open; "#receive=ok" sends "receive=ok" to
		// Unity and finishes the page.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://game.example/next#step");
		assertFalse(page.isFinishing());
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://game.example/done#receive=ok");
		assertTrue(page.isFinishing());
		// Back sends the same Unity method with empty text, so Unity hears once per close.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("[Web.OnClosed: receive=ok, Web.OnClosed: ]", TestHost.unity().toString());
	}
}
