/*
 * Drives CustomActivity under Robolectric the way Unity calls it and checks what reaches Unity
 * through TestHost. The tests cover product lists, purchases, consumption, MyCard and web view
 * intents, GCM ids, storage sizes and the BS game calls. Each test builds a fresh activity, and
 * tearDown passes it to the static shared proxy's destroy.
 */
package com.garravan.androidpluginforunity;

import static com.garravan.androidpluginforunity.TestHost.callback;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.obratix.android.uo.imp.GameSdkProxy;
import com.torretix.sdk.MainActivity;

import customwebview.CustomWebView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CustomActivity's calls as Unity makes them. */
@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {
	/**
	 * The purchase screen returns this purchase data. Unity gets it followed by ";" and the
	 * signature.
	 */
	private static final String PURCHASE = "{\"productId\":\"gem60\",\"orderId\":\"GPA.1;2\"}";
	private CustomActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		GameSdkProxy.sharedInstance().destroy(activity);
	}

	/** Starts a purchase and hands back the purchase screen's result. */
	private void buy(int resultCode, Intent data) {
		assertTrue(activity.tryToStartPurchaseFlow("gem60", "Shop", "OnBought"));
		// Answers the intent that the purchase flow started, as the purchase screen would, with
		// the given result code and data.
		Intent flow = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(flow, resultCode, data);
	}

	private void buyGem() {
		buy(Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", PURCHASE).putExtra("INAPP_DATA_SIGNATURE", "c2ln"));
	}

	private String inventory() {
		// A one-element array lets the lambda hand out the text. It is read right after the call,
		// so this counts on the listener having run by then.
		final String[] text = new String[1];
		activity.m_IabHelper.queryInventoryAsync((result, inventory) -> text[0] = inventory.toString());
		return text[0];
	}

	@Test
	public void productsReachUnityOnceSetupSucceeded() {
		activity.RequestProduct("base64key", "Shop", "OnProducts");
		// Called twice but only one product list reaches Unity, so a repeated request after setup
		// sends nothing more.
		activity.RequestProduct("base64key", "Shop", "OnProducts");
		assertEquals("[Shop.OnProducts: []]", TestHost.unity().toString());
	}

	@Test
	public void purchaseReachesUnityOnlyWhenItGoesThrough() {
		activity.RequestProduct("base64key", "Shop", "OnProducts");
		// The cancelled purchase sends nothing. Only the accepted one appears after the product
		// list, as data;signature.
		buy(Activity.RESULT_CANCELED, null);
		buyGem();
		assertEquals("[Shop.OnProducts: [], Shop.OnBought: " + PURCHASE + ";c2ln]", TestHost.unity().toString());
	}

	@Test
	public void purchaseIsRefusedForNoSkuOrAHelperNotSetUp() {
		// An empty key leaves the helper not set up, so even a valid sku is refused and Unity
		// receives nothing, not even a product list.
		activity.RequestProduct("", "Shop", "OnProducts");
		assertFalse(activity.tryToStartPurchaseFlow("", "Shop", "OnBought"));
		assertFalse(activity.tryToStartPurchaseFlow(null, "Shop", "OnBought"));
		assertFalse(activity.tryToStartPurchaseFlow("gem60", "Shop", "OnBought"));
		assertTrue(TestHost.unity().isEmpty());
	}

	@Test
	public void consumeUsesThePurchasesUp() {
		activity.RequestProduct("base64key", "Shop", "OnProducts");
		buyGem();
		assertEquals("[" + PURCHASE + "]", inventory());
		activity.tryToConsumePurchase(new String[] {"gem60"});
		// Consumption finishes through the main looper, and idling runs it before the inventory is
		// read again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[]", inventory());
	}

	@Test
	public void versionNameIsTheManifests() {
		assertEquals("1.0.0", activity.GetVersionName());
	}

	@Test
	public void myCardOpensWithTheUsersExtras() {
		activity.MyCardInAppBilling("user1", "game01", "extra");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("user1", intent.getStringExtra("userId"));
		assertEquals("game01", intent.getStringExtra("gameId"));
		assertEquals("extra", intent.getStringExtra("facExtra"));
	}

	@Test
	public void openUrlOpensTheWebViewUnlessTheUrlIsEmpty() {
		activity.OpenUrl("", "Web", "OnClosed", "receive");
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		activity.OpenUrl("http://game.example/event", "Web", "OnClosed", "receive");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(CustomWebView.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://game.example/event", intent.getStringExtra("url"));
		assertEquals("Web", intent.getStringExtra("target"));
		assertEquals("OnClosed", intent.getStringExtra("method"));
		assertEquals("receive", intent.getStringExtra("receive"));
	}

	@Test
	public void gcmRegistrationGivesTheIdOrEmpty() {
		// A numeric project number gives a 40-character lowercase hex id, and anything else gives
		// "".
		assertTrue(activity.RegisterToGCMAndGetID("123456789").matches("[0-9a-f]{40}"));
		assertEquals("", activity.RegisterToGCMAndGetID("not a project number"));
	}

	@Test
	public void storageIsMeasuredInBytes() {
		File external = Environment.getExternalStorageDirectory();
		File internal = Environment.getDataDirectory();
		assertEquals(external.getTotalSpace(), activity.totalSpace(true));
		assertEquals(internal.getTotalSpace(), activity.totalSpace(false));
		// Free and busy space can change between two reads, so they get 1 << 26 bytes (64 MiB) of
		// slack. Totals are compared exactly.
		assertEquals(internal.getFreeSpace(), activity.freeSpace(false), 1 << 26);
		assertEquals(external.getTotalSpace() - external.getUsableSpace(), activity.busySpace(true), 1 << 26);
		assertEquals(internal.getTotalSpace() - internal.getUsableSpace(), activity.busySpace(false), 1 << 26);
		assertTrue(activity.totalSpace(true) > 0);
	}

	@Test
	public void bsGameCallsGoThroughTheSharedProxy() throws Exception {
		// Earlier reports are counted so that only the game_zone report made in this test is read.
		int reportsBefore = TestHost.server().reports().size();
		activity.bsGameInit(false, "1", "201", "12", "game01");
		activity.bsGamelogin();
		assertEquals("UOLogin", callback(0).getString("method"));
		activity.bsNotifyZone("12", "Zone 12", "3001", "Hero", 5);
		assertEquals("3001", TestHost.report("game_zone", reportsBefore).get("game_role_id"));
		// The next pay is given answer 0 before bsGamePay runs.
		BDGameSDK.answerNextPay(0);
		activity.bsGamePay(3001, "Hero", "5", "12", 600, 6000, "cp-9", "gem60", "60 Gems", "ext");
		assertEquals("Pay", callback(1).getString("method"));
		// The cpTradeSequence "cp-9" comes back as out_trade_no in the Pay data.
		assertEquals("cp-9", callback(1).getJSONObject("data").getString("out_trade_no"));
	}
}
