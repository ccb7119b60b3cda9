/*
 * Drives CustomActivity_CN_BSGameUO through the methods Unity calls (login, zone, pay, exit) under
 * Robolectric, with the channel's answers scripted on BDGameSDK beforehand. Each outcome is
 * checked at two ends: the JSON callback Unity receives, read by index through TestHost.callback,
 * and the form the collect server records, found by TestHost.report. The server outlives single
 * tests and keeps every report, so each test notes the report count in setUp and searches only
 * past it. tearDown destroys the proxy's SDK state so the next test's activity can initialise
 * again.
 */
package com.garravan.androidpluginforunity;

import static com.garravan.androidpluginforunity.TestHost.callback;
import static com.garravan.androidpluginforunity.TestHost.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.baidu.gamesdk.BDGameSDK;
import com.obratix.android.uo.ObraTixError;
import com.obratix.android.uo.ObraTixErrorCode;
import com.obratix.android.uo.callback.CallbackListener;
import com.obratix.android.uo.imp.GameSdkProxy;
import com.obratix.android.uo.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** CustomActivity_CN_BSGameUO as Unity drives it, over GameSdkProxy, the channel stand-in and the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private CustomActivity_CN_BSGameUO game;
	/**
	 * Index into the shared server's report list; report() scans only from here, so a login
	 * reported by an earlier test cannot satisfy this test's checks.
	 */
	private int reportsBefore;

	@Before
	public void setUp() throws Exception {
		// Counted before the activity is built, so anything the activity reports from its creation
		// on lies past this index.
		reportsBefore = TestHost.server().reports().size();
		// setup() runs create through resume, which initialises the SDK; that fails if a previous
		// activity was never destroyed.
		game = Robolectric.buildActivity(CustomActivity_CN_BSGameUO.class).setup().get();
	}

	@After
	public void tearDown() {
		// Without this the next test's setup would find the SDK already initialised and throw
		// IllegalStateException.
		GameSdkProxy.sharedInstance().destroy(game);
	}

	/**
	 * Assumes the login is the test's first Unity callback (index 0); 10010 is the success code
	 * these callbacks carry, and data holds uid, channeluid and channeltoken.
	 */
	private JSONObject login() throws Exception {
		game.bsGamelogin();
		JSONObject login = callback(0);
		assertEquals("UOLogin", login.getString("method"));
		assertEquals(10010, login.getInt("code"));
		return login.getJSONObject("data");
	}

	@Test
	public void loginSendsUnityTheOpenIdAndReportsIt() throws Exception {
		JSONObject user = login();
		// The SDK's own uid is all digits and differs from the channel uid checked next.
		assertTrue(user.toString(), user.getString("uid").matches("\\d+"));
		assertEquals(BDGameSDK.getLoginUid(), user.getString("channeluid"));
		assertEquals(BDGameSDK.getLoginAccessToken(), user.getString("channeltoken"));
		Map<String, String> report = report("login", reportsBefore);
		assertEquals("0", report.get("res"));
		assertEquals(user.getString("uid"), report.get("uid"));
		assertEquals(BDGameSDK.getLoginUid(), report.get("account"));
		// Matches the appId read from the manifest's meta-data.
		assertEquals("1001", report.get("app_id"));
	}

	@Test
	public void cancelledAndFailedLoginSendUnityTheError() throws Exception {
		// -20 maps to LOGIN_CANCELLED and -21 to LOGIN_FAILED; each answer is used by one login,
		// and the two callbacks arrive as indexes 0 and 1 in call order.
		BDGameSDK.answerNextLogin(-20);
		game.bsGamelogin();
		BDGameSDK.answerNextLogin(-21);
		game.bsGamelogin();
		assertEquals("{\"method\":\"UOLogin\",\"code\":" + ObraTixErrorCode.LOGIN_CANCELLED + ",\"data\":\"登录被取消\"}", callback(0).toString());
		assertEquals("{\"method\":\"UOLogin\",\"code\":" + ObraTixErrorCode.LOGIN_FAILED + ",\"data\":\"登录失败\"}", callback(1).toString());
		// report() returns the first match past the start, which is the cancelled login; res "1"
		// marks a failure.
		assertEquals("1", report("login", reportsBefore).get("res"));
	}

	@Test
	public void sessionInvalidAndAccountSwitchLogUnityOut() throws Exception {
		String firstUid = login().getString("uid");
		BDGameSDK.invalidateSession();
		// A lost session reaches Unity as a successful UOLogout with empty data, right after the
		// login at index 0.
		assertEquals("{\"method\":\"UOLogout\",\"code\":10010,\"data\":\"\"}", callback(1).toString());
		// An account switch yields a logout (index 2) and then a fresh login (index 3) whose uid
		// must differ from the first.
		BDGameSDK.switchAccount();
		assertEquals("UOLogout", callback(2).getString("method"));
		JSONObject relogin = callback(3);
		assertEquals("UOLogin", relogin.getString("method"));
		assertFalse(firstUid.equals(relogin.getJSONObject("data").getString("uid")));
	}

	@Test
	public void zoneIsReported() throws Exception {
		login();
		// Arguments are server id, server name, role id, role name and a level; the level is not
		// part of the checked report.
		game.bsNotifyZone("12", "Zone 12", "3001", "Hero", 5);
		Map<String, String> report = report("game_zone", reportsBefore);
		assertEquals("12", report.get("server_id"));
		assertEquals("Zone 12", report.get("server_name"));
		assertEquals("3001", report.get("game_role_id"));
		assertEquals("Hero", report.get("game_role_name"));
	}

	/**
	 * Login is callback 0, so any Pay callback comes at index 1; 600 is the total fee in cents and
	 * 6000 the game money, i.e. 6 yuan buying 6000, which is 1000 per yuan.
	 */
	private void payInZone(String tradeNo) throws Exception {
		login();
		game.bsNotifyZone("12", "Zone 12", "3001", "Hero", 5);
		game.bsGamePay(3001, "Hero", "5", "12", 600, 6000, tradeNo, "gem60", "60 Gems", "ext");
	}

	@Test
	public void paidOrderSendsUnityBothTradeNumbers() throws Exception {
		// Without a scripted answer the order ends as PAY_FAILED, as unpaidOrderIsOnlyReported
		// shows.
		BDGameSDK.answerNextPay(0);
		payInZone("cp-1");
		JSONObject pay = callback(1);
		assertEquals("Pay", pay.getString("method"));
		assertEquals(10010, pay.getInt("code"));
		assertEquals("cp-1", pay.getJSONObject("data").getString("out_trade_no"));
		// bs_out_trade_no is the SDK's own numeric order number, sent beside the caller's
		// out_trade_no.
		assertTrue(pay.toString(), pay.getJSONObject("data").getString("bs_out_trade_no").matches("\\d+"));
		Map<String, String> report = report("pay", reportsBefore);
		assertEquals("0", report.get("res"));
		assertEquals("600", report.get("total_fee"));
		assertEquals("cp-1", report.get("out_trade_no"));
		// The channel logs each pay it answers under the tag BDGameSDK; the last line shows the
		// fee and rate it was handed.
		List<ShadowLog.LogItem> channel = ShadowLog.getLogsForTag("BDGameSDK");
		assertEquals("pay of 600 cents at 1000 game money per yuan answered 0", channel.get(channel.size() - 1).msg);
	}

	@Test
	public void unpaidOrderIsOnlyReported() throws Exception {
		payInZone("cp-2");
		Map<String, String> report = report("pay", reportsBefore);
		assertEquals("1", report.get("res"));
		assertEquals(String.valueOf(ObraTixErrorCode.PAY_FAILED), report.get("code"));
		// Only the login callback reached Unity: a failed pay is reported to the server but sends
		// Unity nothing.
		assertEquals(1, TestHost.unity().size());
	}

	@Test
	public void payBeforeLoginThrows() {
		try {
			// Thrown on the calling thread, before any channel step, since no login exists yet.
			game.bsGamePay(3001, "Hero", "5", "12", 600, 6000, "cp-3", "gem60", "60 Gems", "ext");
			fail("paid without a login");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void exitLeavesItToUnity() throws Exception {
		game.bsGameExit();
		// Exit needs no channel step; Unity gets UOExitGame with the success code and empty data.
		assertEquals("{\"method\":\"UOExitGame\",\"code\":10010,\"data\":\"\"}", callback(0).toString());
	}

	@Test
	public void versionAndStorageAreReportedAsInTheUnityActivity() {
		assertEquals("1.0.0", game.GetVersionName());
		File external = Environment.getExternalStorageDirectory();
		assertEquals(external.getTotalSpace(), game.totalSpace(true));
		// A tolerance of 1 << 26 bytes (64 MiB) allows for free space changing between the two
		// reads.
		assertEquals(Environment.getDataDirectory().getFreeSpace(), game.freeSpace(false), 1 << 26);
		assertEquals(external.getTotalSpace() - external.getUsableSpace(), game.busySpace(true), 1 << 26);
	}

	@Test
	public void proxyCallsGoThroughTheChannel() throws Exception {
		GameSdkProxy proxy = GameSdkProxy.sharedInstance();
		assertFalse(proxy.isLogin(game));
		login();
		assertTrue(proxy.isLogin(game));
		// Same channel id the manifest carries ("2").
		assertEquals(2, proxy.channelid());
		proxy.setDebuggable(true);
		assertTrue(LogUtils.DEBUG);
		// LogUtils.DEBUG is static, so it is turned back off to keep later tests quiet.
		proxy.setDebuggable(false);
		final List<String> answers = new ArrayList<String>();
		CallbackListener listener = new CallbackListener() {
			@Override
			public void onSuccess(Bundle data) {
				answers.add("ok");
			}

			@Override
			public void onFailed(ObraTixError error) {
				answers.add(error.getErrorMessage());
			}
		};
		// Both queries answer through onSuccess before returning, so the list is checked right
		// after.
		proxy.antiAddictionQuery(game, listener);
		proxy.realNameRegister(game, listener);
		assertEquals("[ok, ok]", answers.toString());
		proxy.onNewIntent(game, new Intent());
		// Logout sends Unity UOLogout as the second callback and clears the login state seen by
		// isLogin.
		proxy.logout(game);
		assertEquals("UOLogout", callback(1).getString("method"));
		assertFalse(proxy.isLogin(game));
	}
}
