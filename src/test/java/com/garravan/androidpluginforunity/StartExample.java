package com.garravan.androidpluginforunity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start example (not part of the test command): plays the device's and Unity's part
 * under Robolectric with the stand-ins, and prints what Unity and the collect server receive.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		// Started before any activity, so the SDK's requests have a server to reach.
		TestHost.server();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash waits 3 seconds of looper time before it starts the game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Built from the splash's own intent, as the device would do it.
		CustomActivity_CN_BSGameUO game = Robolectric.buildActivity(CustomActivity_CN_BSGameUO.class, next).setup().get();

		game.bsGamelogin();
		// Each wait makes sure the result has arrived before the printing below.
		TestHost.callback(0);
		game.bsNotifyZone("1", "Zone 1", "10001", "Hero", 1);
		game.bsGamePay(10001, "Hero", "1", "1", 600, 6000, "order-1", "gem60", "60 Gems", "");
		TestHost.report("pay", 0);
		game.bsGameExit();
		TestHost.callback(1);

		for (String message : TestHost.unity()) {
			System.out.println("Unity received: " + message);
		}
		for (Map<String, String> report : TestHost.server().reports()) {
			System.out.println("Collect server received: " + report);
		}
	}
}
