/*
 * Loads the payment page named in the intent into a WebView whose layout and id are found by
 * resource name at run time.
 */
package com.torretix.sdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the intent's "url" extra in a WebView; links stay inside it.
 */
public class WebViewActivity extends Activity {
	private WebView _webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("com_torretix_sdk_activity_my_card_billing_web_view", "layout", getPackageName()));

		// Resolved by name, so the layout must contain a WebView with the id webvBilling.
		_webView = (WebView) findViewById(getResources().getIdentifier("webvBilling", "id", getPackageName()));
		// Scripts on the loaded page run, since JavaScript is switched on before the URL loads.
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.setWebViewClient(new WebViewClient());
		_webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
