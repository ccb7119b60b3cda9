/*
 * Shows a web page in its own activity and reports results back to Unity through UnitySendMessage.
 * onCreate reads the URL and the Unity target, method and receive marker from the launching intent
 * before loading the page. The nested client handles every navigation and, when a URL fragment
 * contains the marker, sends that fragment to Unity and finishes the activity. The back key sends
 * an empty message to the same target and method.
 */
package customwebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garravan.androidpluginforunity.R;
import com.unity3d.player.UnityPlayer;

@SuppressLint("JavascriptInterface")
public class CustomWebView  extends Activity
{
  private WebView m_CurrentActivityWebView;
  /**
   * Holds this process id from onCreate until onDetachedFromWindow resets it to 0.
   */
  public static int g_pid = 0;
  /**
   * These start empty but are replaced by getStringExtra in onCreate, which yields null when an
   * extra is missing.
   */
  private String m_Target = "";	
  private String m_Method = "";
  private String m_Receive = "";
    
  @SuppressLint("SetJavaScriptEnabled")
  public void onCreate(Bundle savedInstanceState)
  {
    g_pid = android.os.Process.myPid();
    
    super.onCreate(savedInstanceState);
    
    // permitAll lifts StrictMode thread checks for the main thread.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);
        
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   	
    // requestFeature must run before setContentView, or Android throws.
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
   
    getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
    setContentView(R.layout.customwebview);
    
    m_CurrentActivityWebView = (WebView)this.findViewById(R.id.CustomWebView);
    
    // createInstance must precede every getInstance call, including those in onResume and onPause.
    CookieSyncManager.createInstance(this);
    CookieSyncManager.getInstance().startSync();
    CookieSyncManager.getInstance().sync();
    // Removing all cookies makes each launch start without stored cookies.
    CookieManager.getInstance().removeAllCookie();
    
    m_CurrentActivityWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    m_CurrentActivityWebView.setWebChromeClient(new WebChromeClient());
    m_CurrentActivityWebView.setWebViewClient(new SmartictWebViewClient());
    
    m_CurrentActivityWebView.clearCache(true);
    m_CurrentActivityWebView.getSettings().setJavaScriptEnabled(true);
    
    
    m_Target = getIntent().getStringExtra("target");
    m_Method = getIntent().getStringExtra("method");
    m_Receive = getIntent().getStringExtra("receive");
    
    // The extras are read before loading so the client's fragment check sees them.
    m_CurrentActivityWebView.loadUrl(getIntent().getStringExtra("url"));
  }
  
  public void onResume()
  {
    super.onResume();
    CookieSyncManager.getInstance().startSync();
  }
  
  public void onPause()
  {
    super.onPause();
    CookieSyncManager.getInstance().stopSync();
  }  
    
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    
    if( m_CurrentActivityWebView != null )
    {
      m_CurrentActivityWebView.clearCache(true);    
      m_CurrentActivityWebView.destroyDrawingCache();
      m_CurrentActivityWebView.removeAllViews();   
      m_CurrentActivityWebView.destroy();
    }    

    g_pid = 0;    
  }  
    
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
    	  // The empty payload marks a back press, and super then finishes the activity as usual.
    	  UnityPlayer.UnitySendMessage(m_Target, m_Method, "");
      }
      
      return super.onKeyDown(keyCode, event);    
  }
      
  private final class SmartictWebViewClient extends WebViewClient 
  {
    public boolean shouldOverrideUrlLoading(WebView view, String url) 
    {          	
      // The client loads the URL itself and returns true, so the WebView does not load it a second
      // time.
      view.loadUrl(url);
      
      Uri currentURI = Uri.parse(url);
      String fragment = currentURI.getFragment();
                  
      // For a URL ending in "#token=abc" with marker "token", the fragment "token=abc" is sent. An
      // empty marker matches any fragment, because indexOf("") is 0.
      if( fragment != null && !"".equals(m_Target) && !"".equals(m_Method) && fragment.indexOf(m_Receive) >= 0 )
      {
    	  UnityPlayer.UnitySendMessage(m_Target, m_Method, fragment);
    	  
    	  finish();
    	  Log.d("shouldOverrideUrlLoading", fragment);
      }      
      return true;
    }
  }  
}
