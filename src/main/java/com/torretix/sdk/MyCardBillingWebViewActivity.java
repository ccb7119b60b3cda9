package com.torretix.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a billing page in a WebView: the URL given to the constructor, or else the intent's "url"
 * extra, since the system creates activities through the no-argument constructor.
 */
public class MyCardBillingWebViewActivity extends Activity {
	public MyCardBillingWebViewActivity(){
    	super();
    }
	private String _loadUrl;
	private WebView _webView;
	
	public MyCardBillingWebViewActivity(String mcurl){
		super();
		_loadUrl = mcurl;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this.getResources().getIdentifier("com_torretix_sdk_activity_my_card_billing_web_view", "layout", getPackageName()));

        _webView = (WebView) findViewById(this.getResources().getIdentifier("webvBilling", "id", getPackageName()));

        WebSettings websettings = _webView.getSettings();
        

        //enable zoom buttons
        websettings.setSupportZoom(true);
        websettings.setBuiltInZoomControls(true);
        //enable java script
        websettings.setJavaScriptEnabled(true);
        
        //enable work in webview
        _webView.setWebViewClient(new WebViewClient());
        
        if (_loadUrl == null)
        	_loadUrl = getIntent().getStringExtra("url");
        _webView.loadUrl(_loadUrl);
	}
	
}
