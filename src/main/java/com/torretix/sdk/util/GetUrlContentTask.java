package com.torretix.sdk.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs params[0], or POSTs params[1] to it as a form when given, and hands the body (UTF-8), or
 * null when the status is not 200 or the request fails, to the delegate with the method number
 * given at construction.
 */
public class GetUrlContentTask extends AsyncTask<String, Void, String> {
	private ITaskDelegate _delegate;
	private String _title;
	private Integer _method;

	public GetUrlContentTask(ITaskDelegate delegate, String title, Integer method) {
		_delegate = delegate;
		_title = title;
		_method = method;
	}

	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			// A null second param still means GET.
			if (params.length > 1 && params[1] != null) {
				// setDoOutput makes HttpURLConnection send a POST.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream body = conn.getOutputStream();
				body.write(params[1].getBytes("UTF-8"));
				body.close();
			} else {
				conn.setRequestMethod("GET");
			}
			// Only 200 counts; any other status, even another 2xx, gives null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w("GetUrlContentTask", _title + ": HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			// Decoded once at the end, so a multi-byte character split across reads stays whole.
			return out.toString("UTF-8");
		} catch (IOException e) {
			Log.w("GetUrlContentTask", _title + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the main thread; null means the request failed.
		_delegate.taskCompletionResult(result, _method);
	}
}
