/*
 * Exercises the payment screens and the Account client against the local server from TestHost.
 * MainActivity starts with userId, gameId and facExtra; its buttons start background requests, and
 * each screen hands on by starting the next and finishing, so the helpers wait on isFinishing and
 * then read the started intent, leading to ProductChoiceActivity, ServiceChoiceActivity and
 * finally WebViewActivity. TestHost.await idles the main looper while the requests run on real
 * threads. Account answers through an ITaskDelegate, tagging every reply with the method number it
 * was built with.
 */
package com.torretix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garravan.androidpluginforunity.TestHost;
import com.torretix.sdk.util.ITaskDelegate;
import com.torretix.sdk.util.Setting;
import com.torretix.sdk.util.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyCardTest {
	/**
	 * The server and its merchantKeys map are shared by all tests, so a changed key is restored
	 * afterwards.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestHost.server();
	}

	private static MainActivity main(String gameId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("userId", "user1").putExtra("gameId", gameId).putExtra("facExtra", "extra 1");
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static void click(Activity activity, String button) {
		// Ids are looked up by resource name at run time.
		activity.findViewById(activity.getResources().getIdentifier(button, "id", activity.getPackageName())).performClick();
	}

	/** Waits until the activity hands on to its next screen, and returns that screen's intent. */
	private static Intent next(Activity activity, Class<?> expected) throws InterruptedException {
		// Finishing marks the end of the background request; the started intent is then ready to
		// read.
		TestHost.await(activity::isFinishing);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String loadedUrl(Activity activity, String id) {
		WebView webView = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
		return shadowOf(webView).getLastLoadedUrl();
	}

	private static AlertDialog alert() throws InterruptedException {
		// A ProgressDialog is also an AlertDialog and shows while a request runs, so it is skipped
		// until the result alert appears.
		TestHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void inGameButtonOpensTheAuthorisedPage() throws Exception {
		MainActivity main = main("game01");
		click(main, "com_torretix_sdk_btnMyCardInGame");
		Intent intent = next(main, WebViewActivity.class);
		String url = intent.getStringExtra("url");
		// The page URL carries an auth code in hex, the merchant and member ids and a hash of 64
		// hex digits.
		assertTrue(url, url.matches("http://mycard\\.example/MyCardIngame/Pay\\?authCode=[0-9a-f]+&facId=GarravanFac&facMemId=user1&hash=[0-9a-f]{64}"));
		assertEquals("game01", intent.getStringExtra("gameId"));
		// WebViewActivity loads exactly that URL into webvBilling.
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(url, loadedUrl(page, "webvBilling"));
	}

	@Test
	public void inGameRefusedHashShowsTheServersMessage() throws Exception {
		// With a key that differs from the app's, the server rejects the hash and its own message
		// is shown as it stands.
		server.merchantKeys.put(Setting.CoFacId, "another key");
		try {
			click(main("game01"), "com_torretix_sdk_btnMyCardInGame");
			assertEquals("hash error", shadowOf(alert()).getMessage().toString());
		} finally {
			server.merchantKeys.put(Setting.CoFacId, Setting.CoFacKey);
		}
	}

	@Test
	public void inGameBadReplyShowsTheErrorAlert() throws Exception {
		// Fed straight in with method 1: non-JSON text and null both end in the same fixed error
		// text.
		main("game01").taskCompletionResult("<html>busy</html>", 1);
		assertEquals("發生錯誤，請稍後再試", shadowOf(alert()).getMessage().toString());
		// Clears the latest dialog so the next alert() waits for a new one.
		ShadowDialog.reset();
		main("game01").taskCompletionResult(null, 1);
		assertEquals("發生錯誤，請稍後再試", shadowOf(alert()).getMessage().toString());
	}

	@Test
	public void billingListsProductsThenServicesThenOpensThePaymentPage() throws Exception {
		MainActivity main = main("game01");
		click(main, "com_torretix_sdk_btnMyCardBilling");
		ProductChoiceActivity products = Robolectric.buildActivity(ProductChoiceActivity.class, next(main, ProductChoiceActivity.class)).setup().get();
		ListView list = products.getListView();
		// game01 lists two products; row 1 shows the name on top and the price (690) below.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("330 Gems", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("690", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

		// Picking position 1 passes that product's price on to the service list.
		list.performItemClick(null, 1, 1);
		ServiceChoiceActivity services = Robolectric.buildActivity(ServiceChoiceActivity.class, next(products, ServiceChoiceActivity.class)).setup().get();
		assertEquals(1, services.getListAdapter().getCount());
		assertEquals("MyCard Point Card", services.getListAdapter().getItem(0));

		services.getListView().performItemClick(null, 0, 0);
		Intent page = next(services, WebViewActivity.class);
		// The payment URL joins the one service's code with the chosen price, here SVC01 and 690.
		assertEquals("http://mycard.example/MyCardBilling/Pay/SVC01?price=690", page.getStringExtra("url"));
		assertEquals("user1", page.getStringExtra("userId"));
	}

	@Test
	public void badProductListShowsAToastAndCloses() throws Exception {
		// An unknown game makes the product request fail, so MainActivity shows a toast and closes
		// without starting the product list.
		MainActivity main = main("no-such-game");
		click(main, "com_torretix_sdk_btnMyCardBilling");
		TestHost.await(main::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("擷取品項資訊錯誤："));
	}

	@Test
	public void billingWebViewShowsTheUrlItWasMadeWith() {
		// The page takes its URL either from the constructor or from the "url" extra.
		MyCardBillingWebViewActivity page = ActivityController.of(new MyCardBillingWebViewActivity("http://mycard.example/bill"), new Intent()).setup().get();
		assertEquals("http://mycard.example/bill", loadedUrl(page, "webvBilling"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCardBillingWebViewActivity.class).putExtra("url", "http://mycard.example/bill2");
		assertEquals("http://mycard.example/bill2", loadedUrl(Robolectric.buildActivity(MyCardBillingWebViewActivity.class, intent).setup().get(), "webvBilling"));
	}

	/** Keeps what each Account reply said when it arrived, since Account reuses its result objects. */
	private static final class Replies implements ITaskDelegate {
		/**
		 * Replies in arrival order, each as "method:ReturnMsgNo:detail".
		 */
		final List<String> got = new ArrayList<String>();

		@Override
		public void taskCompletionResult(Object result, Integer method) {
			Account.ReturnResult r = (Account.ReturnResult) result;
			// detail is id/password for AccountInfo, the one-time password for a successful login,
			// otherwise ReturnMsg; e.g. "7:1:G123/abcd1234".
			String detail = r instanceof Account.AccountInfo ? ((Account.AccountInfo) r).acctId + "/" + ((Account.AccountInfo) r).acctPwd
					: r instanceof Account.LoginResult && r.ReturnMsgNo == 1 ? ((Account.LoginResult) r).otp : r.ReturnMsg;
			got.add(method + ":" + r.ReturnMsgNo + ":" + detail);
		}

		/**
		 * count counts from 1 and waits until that many replies are in.
		 */
		String await(int count) throws InterruptedException {
			TestHost.await(() -> got.size() >= count);
			return got.get(count - 1);
		}
	}

	@Test
	public void accountGeneratesJoinsLogsInAndChangesPassword() throws Exception {
		Replies replies = new Replies();
		// 7 is echoed as the first field of every reply.
		Account account = new Account(Setting.CoFacId, Setting.CoFacKey, replies, 7);
		Activity activity = Robolectric.buildActivity(Activity.class).get();

		account.AccountGenerate();
		assertTrue(replies.await(1), replies.await(1).matches("7:1:G\\d+/\\w{8}"));
		account.Join("player-one", "secret1", activity, activity);
		assertTrue(replies.await(2), replies.await(2).matches("7:1:\\w+"));
		// A second join under the same name is refused with -3.
		account.Join("player-one", "secret1", activity, activity);
		assertEquals("7:-3:account exists", replies.await(3));
		account.Login("player-one", "secret1", activity, activity);
		// The one-time password from the login is what ChangePW takes as credential.
		String otp = replies.await(4).substring("7:1:".length());
		account.ChangePW(otp, "secret2", activity, activity);
		assertEquals("7:1:password changed", replies.await(5));
		account.Login("player-one", "secret1", activity, activity);
		// The old password is refused with -4 once changed.
		assertEquals("7:-4:wrong account or password", replies.await(6));
		account.Login("player-one", "secret2", activity, activity);
		assertTrue(replies.await(7), replies.await(7).matches("7:1:\\w+"));
		// None of the requested URLs may contain a password or the one-time password.
		String urls = server.accessLog().toString();
		assertFalse(urls, urls.contains("secret") || urls.contains(otp));
	}

	@Test
	public void accountJoinsAndLogsInWithoutThePhoneStatePermission() throws Exception {
		Replies replies = new Replies();
		Account account = new Account(Setting.CoFacId, Setting.CoFacKey, replies, 5);
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Without this permission join and login must still succeed.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		account.Join("player-two", "secret3", activity, activity);
		assertTrue(replies.await(1), replies.await(1).matches("5:1:\\w+"));
		account.Login("player-two", "secret3", activity, activity);
		assertTrue(replies.await(2), replies.await(2).matches("5:1:\\w+"));
	}

	@Test
	public void accountBadReplyIsMinus9AndNoReplyIsSilent() {
		Replies replies = new Replies();
		Account account = new Account(Setting.CoFacId, Setting.CoFacKey, replies, 3);
		// Called directly: unparsable text yields one reply coded -9, while null yields none, so
		// the list is checked without waiting.
		account.taskCompletionResult("not json", 4);
		account.taskCompletionResult(null, 1);
		assertEquals(1, replies.got.size());
		assertTrue(replies.got.get(0), replies.got.get(0).startsWith("3:-9:"));
	}
}
