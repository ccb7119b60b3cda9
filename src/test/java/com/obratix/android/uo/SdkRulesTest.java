/*
 * Checks the ground rules the SDK builds on: manifest meta-data read as text into the shared
 * BSGameInfo, refusal of a non-numeric channel app id at init, how the channel's pay codes reach a
 * CallbackListener, and that only one initialisation may be live. The tests edit meta-data through
 * Robolectric's package manager and then call loadFromManifest, which refills the instance every
 * caller shares.
 */
package com.obratix.android.uo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.garravan.androidpluginforunity.CustomActivity_CN_BSGameUO;
import com.garravan.androidpluginforunity.TestHost;
import com.obratix.android.uo.callback.CallbackListener;
import com.obratix.android.uo.imp.GameSdkProxy;
import com.obratix.android.uo.model.UserExtData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The rules the SDK rests on: the manifest settings, the channel app id and the channel's pay answers. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

	/**
	 * The live bundle behind the package info, so changes here are seen by the next
	 * loadFromManifest.
	 */
	private static Bundle metaData() {
		Application app = RuntimeEnvironment.getApplication();
		return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
	}

	@Test
	public void applicationLoadsTheManifestsNumbersAsText() {
		BSGameInfo info = BSGameInfo.getInstance();
		// Numeric settings are kept as strings, not parsed.
		assertEquals("1001", info.appId);
		assertEquals("201", info.cpId);
		assertEquals("2", info.channelId);
		assertEquals("5001", info.channelAppId);
		assertEquals("channelappkey", info.channelAppKey);
		assertTrue(info.isLandScape());

		metaData().putString(Constants.META_KEY_ORIENTATION, "portrait");
		metaData().remove(Constants.META_KEY_CPID);
		// The info fetched earlier changes too, so getInstance hands out one object that loading
		// refills; a removed key becomes null rather than keeping its old value.
		BSGameInfo.loadFromManifest(RuntimeEnvironment.getApplication());
		assertFalse(info.isLandScape());
		assertEquals(null, info.cpId);
	}

	@Test
	public void aChannelAppIdThatIsNotANumberStopsInit() {
		// "five" cannot be parsed when the activity's setup initialises the SDK, which fails with
		// IllegalArgumentException.
		metaData().putString(Constants.META_KEY_CHANNEL_APPID, "five");
		BSGameInfo.loadFromManifest(RuntimeEnvironment.getApplication());
		try {
			Robolectric.buildActivity(CustomActivity_CN_BSGameUO.class).setup();
			fail("init took a channel app id that is not a number");
		} catch (IllegalArgumentException expected) {
		}
	}

	/** Pays one order with the channel answering this code, and returns what the pay listener heard. */
	private static List<String> payAnswered(int channelCode) throws Exception {
		CustomActivity_CN_BSGameUO game = Robolectric.buildActivity(CustomActivity_CN_BSGameUO.class).setup().get();
		// Clearing after setup means callback(0) is the login and the wait below sees only this
		// pay's channel line.
		ShadowLog.clear();
		try {
			game.bsGamelogin();
			TestHost.callback(0);
			GameSdkProxy proxy = GameSdkProxy.sharedInstance();
			// Gives the proxy the role and server a pay needs; paying before this is not tried
			// here.
			proxy.setUserExtData(game, new UserExtData(UserExtData.Type.EnterServer, new UserExtData.Role(1, "Hero", 1), new UserExtData.Server("12", "Zone 12")));
			final List<String> heard = new ArrayList<String>();
			BDGameSDK.answerNextPay(channelCode);
			proxy.pay(game, 600, "60 Gems", 6000, "cp-" + channelCode, "gem60", "ext", new CallbackListener() {
				@Override
				public void onSuccess(Bundle data) {
					heard.add("paid " + data.getString("out_trade_no") + " " + data.getBoolean("result"));
				}

				@Override
				public void onFailed(ObraTixError error) {
					heard.add(String.valueOf(error.getErrorCode()));
				}
			});
			// The channel logs as it answers the pay; the listener is expected to have been called
			// by then.
			TestHost.await(() -> !ShadowLog.getLogsForTag("BDGameSDK").isEmpty());
			return heard;
		} finally {
			// Destroyed even when an assert fails, so the next call can initialise again.
			GameSdkProxy.sharedInstance().destroy(game);
		}
	}

	@Test
	public void channelPayAnswersMapToTheListener() throws Exception {
		// 0 reaches onSuccess with the caller's trade number and result true; -30 maps to
		// PAY_CANCELLED, while -31 and -32 both map to PAY_FAILED.
		assertEquals("[paid cp-0 true]", payAnswered(0).toString());
		assertEquals("[" + ObraTixErrorCode.PAY_CANCELLED + "]", payAnswered(-30).toString());
		assertEquals("[" + ObraTixErrorCode.PAY_FAILED + "]", payAnswered(-31).toString());
		assertEquals("[" + ObraTixErrorCode.PAY_FAILED + "]", payAnswered(-32).toString());
	}

	@Test
	public void secondInitIsRefusedUntilDestroy() {
		Activity game = Robolectric.buildActivity(CustomActivity_CN_BSGameUO.class).setup().get();
		try {
			// A second activity's setup throws while the first still holds the SDK.
			Robolectric.buildActivity(CustomActivity_CN_BSGameUO.class).setup();
			fail("the SDK was initialised twice");
		} catch (IllegalStateException expected) {
		}
		GameSdkProxy.sharedInstance().destroy(game);
		// After destroy a fresh activity initialises again, and is destroyed at once so nothing
		// stays initialised.
		GameSdkProxy.sharedInstance().destroy(Robolectric.buildActivity(CustomActivity_CN_BSGameUO.class).setup().get());
	}
}
