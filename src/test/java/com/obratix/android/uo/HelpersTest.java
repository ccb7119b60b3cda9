/*
 * Checks the helpers outside the login and pay flow: HttpManager requests answered by the local
 * server that TestHost.server() starts, the device description and identifiers, and the user
 * record kept on the device. Each call gets the application context and nothing else.
 */
package com.obratix.android.uo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.garravan.androidpluginforunity.TestHost;
import com.obratix.android.uo.api.HttpManager;
import com.obratix.android.uo.model.User;
import com.obratix.android.uo.utils.DeviceInfo;
import com.obratix.android.uo.utils.HwIdHelper;
import com.obratix.android.uo.utils.KeyUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpException;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helpers the SDK offers its callers: HTTP, device identity and the saved user. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void httpManagerExecutesThroughTheProxy() throws Exception {
		// Started only for its side effect: requests to sdk-api.example are answered by this
		// server.
		TestHost.server();
		String url = "http://sdk-api.example/api/client/login?channel_id=2&uid=u1&token=t1";
		// The same channel uid and token give the same open_id on both calls, and
		// executeForContent hands back the raw body stream, closed by the try.
		JSONObject first = new JSONObject(HttpManager.executeForString(app, new HttpGet(url)));
		assertEquals(0, first.getInt("code"));
		try (InputStream content = HttpManager.executeForContent(app, new HttpGet(url))) {
			JSONObject again = new JSONObject(new String(content.readAllBytes(), StandardCharsets.UTF_8));
			assertEquals(first.getString("open_id"), again.getString("open_id"));
		}
		try {
			// A 404 raises HttpException instead of returning the error page as text.
			HttpManager.executeForString(app, new HttpGet("http://sdk-api.example/no-such-api"));
			fail("a 404 was taken as an answer");
		} catch (HttpException expected) {
		}
	}

	@Test
	public void deviceIdentityIsStable() throws Exception {
		JSONObject info = new DeviceInfo(app).getDeviceInfo();
		// Display is three numbers joined by '*'.
		assertTrue(info.toString(), info.getString("Display").matches("\\d+\\*\\d+\\*\\d+"));
		assertEquals(android.os.Build.MODEL, info.getString("model"));
		String hwId = HwIdHelper.getHwId(app);
		// Repeated calls must agree, as must the key below.
		assertEquals(hwId, HwIdHelper.getHwId(app));
		String key = KeyUtils.getKey(app);
		assertTrue(key.length() > 0);
		assertEquals(key, KeyUtils.getKey(app));
	}

	@Test
	public void userIsSavedLoadedAndCleared() {
		// save reports success as true; the four fields read back unchanged, and after clear load
		// gives null.
		assertTrue(User.save(app, new User("100001", "10001", "token", "bd10001")));
		User loaded = User.load(app);
		assertEquals("100001", loaded.userID);
		assertEquals("10001", loaded.channelUID);
		assertEquals("token", loaded.channelToken);
		assertEquals("bd10001", loaded.channelUName);
		assertTrue(User.clear(app));
		assertNull(User.load(app));
	}
}
