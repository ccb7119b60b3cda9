package com.torretix.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a billing page in a WebView. The system creates activities through a no-argument
 * constructor, so _loadUrl is set only when the constructor taking a URL is called directly.
 */
public class MyCardBillingWebViewActivity extends Activity {
	private MyCardBillingWebViewActivity(){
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
        
        _webView.loadUrl(_loadUrl);
	}
	
}
