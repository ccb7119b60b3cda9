package com.garravan.androidpluginforunity;

import IAB.FunyoursIabHelper;
import IAB.FunyoursIabResult;
import IAB.Inventory;
import IAB.Purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.obratix.android.ObraTixCenter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.torretix.sdk.MainActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import customwebview.CustomWebView;

import java.io.IOException;
import java.util.Arrays;

/**
 * Unity-facing activity that bridges Google Play in-app billing, GCM registration, storage queries
 * and web/payment screens; results go back to Unity through UnitySendMessage on a named target
 * object and method.
 */
public class CustomActivity extends UnityPlayerNativeActivity {
	private static final String TAG = "AndroidPlugin"; //UnityLog
	
	/**
     * Request Id for purchase flow. This is some number that uniquely
     * identifies the request, so that when it comes back to the activity,
     * we know that it's a response to our request.
     */
    
	static final int REQUEST_RID=40128;
	Context context;
    // GCM 서버로 GCM서비스에 대해 등록시 발급받았던 프로젝트 넘버
    String SENDER_ID="";

    // GCM 클라이언트
    GoogleCloudMessaging gcm;
    
    /**
	 * // Function achieving billing flow
	 */
    
	FunyoursIabHelper m_IabHelper=null;
	/**
	 * Set in onCreate and never cleared, so getContext returns null until the first instance is
	 * created and afterwards keeps pointing at the last activity created.
	 */
	private static Context m_Context=null;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState); 
	 
		m_Context=this;

    }
	
	public static Context getContext()
    {
        return m_Context;
    }
	
	
	/**
	 * 액티비티가 종료될때 실행됨
	 */
	protected void onDestroy() {
			    
	    // The helper exists only after RequestProduct has run, so it may still be null here; it is
	    // disposed and dropped so a later RequestProduct builds a fresh one.
	    if (m_IabHelper != null)
	    {
	    	m_IabHelper.dispose();
	    	m_IabHelper = null;
	    }
	    super.onDestroy();
    
	};
	
	 /**
	 * // Function achieving billing flow
    */
	public boolean tryToStartPurchaseFlow(String product,String target,String receive)
	{
		//현재, 팝업이 떠있는 경우를 고려안함		
		
		boolean fail=false;
		
		//inApp 요청:
        if(product!=null && !product.isEmpty())
        {
			Log.d(TAG, "Ask to Buy : " + product);
			try
			{
				// Needs RequestProduct to have created the helper first; if it has not,
				// m_IabHelper is null and the NullPointerException counts as not set up.
				m_IabHelper.launchPurchaseFlow(CustomActivity.this, product,REQUEST_RID, new FunyoursIabHelper.OnIabPurchaseFinishedListener()
				{
					@Override
					public void onIabPurchaseFinished(FunyoursIabResult result, Purchase purchase)
					{
						 Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
				         // On failure nothing is sent to Unity, so the Unity side gets no callback
				         // at all for cancelled or failed purchases.
				         if (result.isFailure())
				            return;
				        
				         // The payload is the purchase JSON and its signature joined by a single
				         // ';', so the receiver must split on the last ';' because the JSON itself
				         // may contain that character.
				         UnityPlayer.UnitySendMessage(target, receive, purchase.getOriginalJson() +";" + purchase.getSignature());
					}
				});
	            fail=false;
	        }
	        catch(IllegalStateException | NullPointerException e)
	        {
	            // A helper that is not set up, or not made yet, is reported to the caller only as a
	            // false return; no message reaches Unity.
	            fail=true;
	        }
        }else
        {
            // An empty or null product id is refused without calling the helper.
            fail=true;
        }
		
        if(fail)
        {
        	return false;
        }else
        	return true;
		
	}
	/**
	 * 사용가능한 아이템을 조회한다.
	 * @param verifyItemCode
	 * @param target
	 * @param receive
	 */
	public void RequestProduct(String verifyItemCode,final String target,final String receive)
	{	
		// The helper is created lazily and only once; later calls reuse it and ignore any new
		// verifyItemCode.
		if(m_IabHelper==null)
		{		
			 Log.d(TAG, "Creating IAB helper.");
			 m_IabHelper = new FunyoursIabHelper(CustomActivity.this, verifyItemCode);
			 // enable debug logging (for a production application, you should set this to false).
			 m_IabHelper.enableDebugLogging(true);
		}
		
        // Setup and the inventory query run only while in-app service is not yet reported as
        // supported, so after a successful setup later calls send Unity nothing.
        if(!m_IabHelper.inAppServiceSupported())
        {
        	Log.d(TAG, "Starting setup.");
        	m_IabHelper.startSetup(new FunyoursIabHelper.OnIabSetupFinishedListener()
        	{
        		public void onIabSetupFinished(FunyoursIabResult result)
		        {
					 Log.d(TAG, "Setup finished.");
		            if(result.isSuccess())
		            {
		            	Log.d(TAG, "Setup successful. Querying inventory.");
		            	m_IabHelper.queryInventoryAsync( new FunyoursIabHelper.QueryInventoryFinishedListener()
		            	{
							@Override
							public void onQueryInventoryFinished(FunyoursIabResult result, Inventory inventory)
							{
								Log.d(TAG, "Query inventory finished.");
			
								// On a failed query Unity gets no reply, so the caller cannot tell
								// a failure apart from a call that never completed.
								if(result.isFailure())
									return;
								
								UnityPlayer.UnitySendMessage(target, receive, inventory.toString());
								
								
							}
		            	});
		            }
		          }
        	});
        }
        
	}

	public void tryToConsumePurchase(final String[] param)
	{
						
		// Consumption is posted to the UI thread; a null listener means the result is never
		// reported back to Unity.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_IabHelper.consumeAsync(Arrays.asList(param),null);
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    Log.d(TAG, "onActivityResult("+requestCode+","+resultCode+","+data);
	    // Pass on the activity result to the helper for handling
	    if (m_IabHelper == null || !m_IabHelper.handleActivityResult(requestCode, resultCode, data))
	    {
	        // not handled, so handle it ourselves (here's where you'd
	        // perform any handling of activity results not related to in-app
	        // billing...
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else
	    {
	        Log.d(TAG, "onActivityResult handled by IABUtil.");
	    }
	}
	
	
	/**
	 * 버전 이름  (예: "1.0.1")
	 */
	public String GetVersionName()
    {	
		// Returns an empty string when the package lookup fails.
		String version = "";
	    try
	    {
			PackageInfo pinfo;
			
			pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {			
			e.printStackTrace();
		}
	    
	    return version;
    }
	
	/**
	 * 
	 * @param userid 계정별 구분자
	 * @param gameid 게임별 구분자. 한 계정에 여려게임이 존재하므로, 이중 구분자가 필요
	 * @param facextra
	 */
	public void MyCardInAppBilling(String userid, String gameid, String facextra) {
		// Starts the MyCard payment screen; the extra keys "userId", "gameId" and "facExtra" must
		// match what that activity reads.
		Intent intent = new Intent(this, MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", userid);
		bundle.putString("gameId", gameid);
		bundle.putString("facExtra", facextra);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * 창으로 URL 요청
	 * @param url 접속URL
	 * @param target 인터넷창 달고있는 타겟
	 * @param method 프로세스 종료 받을 method
	 */
	public void OpenUrl(String url,String target,String method,String receive){
	
			// A null or empty url opens nothing and gives the caller no signal.
			if(url!=null && !url.isEmpty()){
					
	    		Intent WebViewIntent = new Intent(this, CustomWebView.class);
	    		WebViewIntent.putExtra("url", url);
	    		WebViewIntent.putExtra("target", target);
	    		WebViewIntent.putExtra("method", method);
	    		WebViewIntent.putExtra("receive", receive);
	    		startActivity(WebViewIntent);	
				
			}
		
	}
	
	/**
	 * GCM에 등록하고 등록 ID를 받는다.
	 * @param sender_id GCM sender id (프로젝트 넘버)
	 * @return push tocken id
	 */
	public String RegisterToGCMAndGetID(String sender_id){

        SENDER_ID=sender_id;
        
        String res = "";

        try {
            	// Registration uses the current Unity activity, not this instance, and register
            	// blocks on the network, so this must not be called on the UI thread.
            	Activity currentActivity = UnityPlayer.currentActivity;
                gcm = GoogleCloudMessaging.getInstance(currentActivity);
            res = gcm.register(SENDER_ID);
            Log.d(TAG,"Device registered, registration ID=" + res);
        } catch (IOException ex) {
        	 Log.d(TAG,"Error :" + ex.getMessage());
            // If there is an error, don't just keep trying to register.
            // Require the user to click a button again, or perform
            // exponential back-off.
        }
        
    	// Returns an empty string when registration fails with an IOException.
    	return res;
	}
	
	/**
	 * 기기의 저장공간
	 * boolean : true : 외장,  false : 내장
	 */
	public long totalSpace(boolean type){
        long space = 0;
        // true selects external storage, false selects the internal data partition; all sizes are
        // in bytes.
        if(type)
        	space = Environment.getExternalStorageDirectory().getTotalSpace();
		else
			space = Environment.getDataDirectory().getTotalSpace();

	    return space;
    }
	
	/**
	 * 기기의 저장공간
	 * boolean : true : 외장,  false : 내장
	 */
	public long freeSpace(boolean type){
        long space = 0;
        
        if(type){
        	space = Environment.getExternalStorageDirectory().getFreeSpace();
        	//0일때 기기에 External없는거임
        	if(space == Environment.getDataDirectory().getFreeSpace())
        		space = 0;
		}else
			space = Environment.getDataDirectory().getFreeSpace();
	    
	    return space;
    }
	
	/**
	 * 기기의 저장공간
	 * boolean : true : 외장,  false : 내장
	 */
	public long busySpace(boolean type){
        long space = 0;
        
        if(type){
        	// Used space is worked out as total minus usable, so space reserved for the system
        	// counts as used: 32 GB total with 10 GB usable reports 22 GB.
        	space = Environment.getExternalStorageDirectory().getTotalSpace()-Environment.getExternalStorageDirectory().getUsableSpace();
		}else
			space = Environment.getDataDirectory().getTotalSpace()-Environment.getDataDirectory().getUsableSpace();
	    
	    return space;
    }
	
	// Checks for Google Play services, showing a dialog if the user can resolve the error.
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Kept for the GCM flow; it shows a Play Services fix dialog when the error can be resolved
     * and returns false whenever services are not ready.
     */
    @SuppressWarnings("unused")
    private boolean checkPlayServices() {
        Log.d(TAG, "checkPlayServices");
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(UnityPlayer.currentActivity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, UnityPlayer.currentActivity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }
    
    public void bsGameInit(boolean enableLog, String platformNo,
			String cpId, String gameServerId, String gameId) {
		ObraTixCenter.init(enableLog, platformNo, cpId, gameServerId, gameId);
	}

	// 龙域登录界面
	public void bsGamelogin() {
		ObraTixCenter.login();
	}

	// 龙域支付界面
	public void bsGamePay(int playerId, String playerName, String playerLevel,
			String serverId, int orderAmount, int coinRate,
			String cpTradeSequence, String productId, String product,
			String extInfo) {
		ObraTixCenter.pay(playerId, playerName, playerLevel, serverId, orderAmount, coinRate,
				cpTradeSequence, productId, product, extInfo);
	}

	// 龙域设置区组
	public void bsNotifyZone(String zoneId, String zoneName,
			String playerId, String playerName, int playerLevel) {
		// playerLevel is accepted so this matches the other activity's signature, but it is not
		// forwarded to the SDK.
		ObraTixCenter.notifyZone(zoneId, zoneName, playerId, playerName);
	}
    
}
