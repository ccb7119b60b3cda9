package com.garravan.androidpluginforunity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

/** What the tests share: the stand-in server behind the proxy settings, the main looper and Unity's messages. */
public final class TestHost {
	/**
	 * One server for the whole test JVM, started on first use. Its reports pile up across tests.
	 */
	private static StandInServer server;

	/**
	 * Synchronized so that two callers cannot start two servers.
	 */
	public static synchronized StandInServer server() throws IOException {
		if (server == null) {
			server = StandInServer.start();
		}
		return server;
	}

	/** Runs the main looper until done holds; background tasks run on real threads meanwhile. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Gives up after 20 seconds of wall time.
		long end = System.currentTimeMillis() + 20000;
		// Idling once first lets an already met condition return without sleeping.
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Every message Unity got so far, as "object.method: text". */
	public static List<String> unity() {
		List<String> messages = new ArrayList<String>();
		// Unity messages are whatever the plugin logs under the "Unity" tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Waits for the index-th SDK callback Unity gets, and returns its JSON of method, code and data. */
	public static JSONObject callback(int index) throws InterruptedException, JSONException {
		String prefix = CustomActivity_CN_BSGameUO.target + "." + CustomActivity_CN_BSGameUO.obraTixUOCallback + ": ";
		await(() -> unity().size() > index);
		String message = unity().get(index);
		assertTrue(message, message.startsWith(prefix));
		return new JSONObject(message.substring(prefix.length()));
	}

	/** Waits for a collect report of this action made after the first `from` reports, and returns it. */
	public static Map<String, String> report(String action, int from) throws Exception {
		StandInServer server = server();
		// A one-element array, because the lambda cannot assign a local.
		Map<String, String>[] found = new Map[1];
		await(() -> {
			List<Map<String, String>> reports = server.reports();
			// Skips the first `from` reports and takes the earliest match after them.
			for (int i = from; i < reports.size(); i++) {
				if (action.equals(reports.get(i).get("actionname"))) {
					found[0] = reports.get(i);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}
}
