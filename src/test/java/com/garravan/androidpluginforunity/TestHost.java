package com.garravan.androidpluginforunity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

/** What the tests share: the stand-in server behind the proxy settings, the main looper and Unity's messages. */
public final class TestHost {
	private static StandInServer server;

	public static synchronized StandInServer server() throws IOException {
		if (server == null) {
			server = StandInServer.start();
		}
		return server;
	}

	/** Runs the main looper until done holds; background tasks run on real threads meanwhile. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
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
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}
}
