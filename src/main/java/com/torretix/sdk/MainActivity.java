/*
 * Entry screen with two buttons. One sends a signed request for an in-game payment page and opens
 * it in WebViewActivity; the other fetches the product list and opens ProductChoiceActivity. User,
 * game and extra values arrive as intent extras, are kept in static fields and are passed on to
 * the next screen. Requests run through GetUrlContentTask with ids 1 and 2, and
 * taskCompletionResult switches on that id. A progress dialog is shown from the click until the
 * reply is handled.
 */
package com.torretix.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torretix.sdk.util.GetUrlContentTask;
import com.torretix.sdk.util.ITaskDelegate;
import com.torretix.sdk.util.Setting;
import com.torretix.sdk.util.Utils;
import com.torretix.sdk.util.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener, ITaskDelegate {
	/**
	 * Static, so every onCreate overwrites them for all readers.
	 */
	public static String _userId;
	public static String _gameId;
	public static String _facExtra;
	private static ProgressDialog dialog;
	/**
	 * Set in onCreate and used by ProductChoiceActivity.setProductDetail as the context for its
	 * error Toast, so this activity must be created first.
	 */
	public static Activity MAIN_ACTIVITY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are found by resource name at run time; a missing name gives id 0, and the later
		// setOnClickListener call then fails instead of the build.
		setContentView(getResources().getIdentifier("com_torretix_sdk_activity_main", "layout", getPackageName()));
        
        dialog = new ProgressDialog(this);
		MAIN_ACTIVITY = this;
		
		Button btnMyCardInGame = (Button)findViewById(getResources().getIdentifier("com_torretix_sdk_btnMyCardInGame", "id", getPackageName()));
		btnMyCardInGame.setOnClickListener(this);
		
		Button btnMyCardBilling = (Button)findViewById(getResources().getIdentifier("com_torretix_sdk_btnMyCardBilling", "id", getPackageName()));
		btnMyCardBilling.setOnClickListener(this);
		
		//Get user info
		Bundle bundle = getIntent().getExtras();
		// getExtras returns null when the starting intent has no extras, so the caller must supply
		// userId, gameId and facExtra.
		_userId = bundle.getString("userId");
		_gameId = bundle.getString("gameId");
		_facExtra = bundle.getString("facExtra");
	}

	@Override
	public void onClick(View v) {
		GetUrlContentTask urlTask ;
		String hash = "";
		int id = v.getId();
		
		// Whole seconds since the epoch, used in both the hash and the query.
		long tst = System.currentTimeMillis() / 1000;
		Integer ingameButtonId = getResources().getIdentifier("com_torretix_sdk_btnMyCardInGame", "id", getPackageName());
		if (id == ingameButtonId) {
			dialog.setMessage("努力讀取中...");
			dialog.setCancelable(false);
			dialog.show();
			
			String userIp = Utils.getIPAddress(true);
			//Generate hash
			try
			{
				// userIp is sent in the query but is not part of the signed text; a null field
				// joins as "null", matching what encodeParam sends.
				hash = sha256(Setting.CoFacId + _userId + _gameId + _facExtra + tst + Setting.CoFacKey);
			}
			catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
			}
			urlTask = new GetUrlContentTask(this, "Ingame 資訊", 1);
			String apiUrl = Setting.GET_INGAME_URL 
			    + "?facId=" + encodeParam(Setting.CoFacId) 
			    + "&userId=" + encodeParam(_userId) 
			    + "&gameId=" + encodeParam(_gameId) 
			    + "&facExtra=" + encodeParam(_facExtra)
			    + "&userIp=" + encodeParam(userIp)
			    + "&timestamp=" + tst
			    + "&hash=" + hash;
			urlTask.execute(apiUrl, null, null);
		}

		Integer billingButtonId = getResources().getIdentifier("com_torretix_sdk_btnMyCardBilling", "id", getPackageName());
		if (id == billingButtonId) {
			dialog.setMessage("努力讀取中...");
			dialog.setCancelable(false);
			dialog.show();
			
			urlTask = new GetUrlContentTask(this, "品項資訊", 2);
			// The product list request is unsigned and carries only the game id.
			urlTask.execute(Setting.GET_PRODUCT_LIST_URL + "?gameId=" + encodeParam(_gameId), null, null);
		}
	}

	@Override
	public void taskCompletionResult(Object result, Integer method) {
		// A null result gets through the cast and then fails inside JSONObject; like a reply that
		// is not JSON, it shows the error dialog.
		String rResult = (String) result;
		// Id 1 is the in-game reply and id 2 the product list, as set in onClick.
		switch (method) {
		case 1:
			try{
				JSONObject j = new JSONObject(rResult);
				Integer ReturnMsgNo = j.getInt("ReturnMsgNo");
				if(ReturnMsgNo == 1)
                {
				    String authCode = j.getString("authCode");
				    String hash = j.getString("hash");
				    String facId = j.getString("facId");
				    String facMemId = j.getString("facMemId");
				    String url = j.getString("url");
				    // Values from the reply are joined into the page address without encoding, so
				    // they reach WebViewActivity exactly as the server sent them.
				    String loadUrl = url+"?authCode=" + authCode + "&facId=" + facId + "&facMemId=" + facMemId+ "&hash=" +hash;
				    Intent intent = new Intent(this, WebViewActivity.class);
				    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    intent.putExtra("url", loadUrl);
				    if(dialog.isShowing()){
						dialog.dismiss();
					}
				    
				    //Save user data
					Bundle bundle = new Bundle();
					bundle.putString("userId", _userId);
					bundle.putString("gameId", _gameId);
					bundle.putString("facExtra", _facExtra);
					intent.putExtras(bundle);
				    
				    //Kill me 
					finish();
				    //Load Intent
					startActivity(intent);
                }
				else
				{
					String ReturnMsg = j.getString("ReturnMsg");
					// The failure alert appears only while the progress dialog is showing; if the
					// dialog was already dismissed, nothing is shown.
					if(dialog.isShowing()){
						dialog.dismiss();
						new AlertDialog.Builder(this)
						.setMessage(ReturnMsg)
						.setCancelable(true)
						.setTitle("服務目前無法使用")
						.show();
					}
				}
			}
			catch(JSONException | NullPointerException e){
				// Any unreadable reply, including a null one, dismisses the progress dialog and
				// shows a generic error alert.
				if(dialog.isShowing()){
					dialog.dismiss();
				}
				new AlertDialog.Builder(this)
				.setMessage("發生錯誤，請稍後再試")
				.setCancelable(true)
				.setTitle("服務目前無法使用")
				.show();
				e.printStackTrace();
				
			}
			break;
		case 2:
			// The product list is stored statically before the next screen starts, because
			// ProductChoiceActivity reads it in onCreate; a list that could not be read is not opened.
			boolean listed = ProductChoiceActivity.setProductDetail(rResult);
			Intent intent = new Intent(this, ProductChoiceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			
			//Save user data
			Bundle bundle = new Bundle();
			bundle.putString("userId", _userId);
			bundle.putString("gameId", _gameId);
			bundle.putString("facExtra", _facExtra);
			intent.putExtras(bundle);
		    
		    //Kill me 
			finish();
		    //Load Intent
			if (listed)
				startActivity(intent);
			break;
		default:
			break;
		}
		
	}
	/**
	 * Same hex SHA-256 as in Account: each byte becomes two lowercase hex digits, 64 characters in
	 * all.
	 */
	public String sha256(String base) throws NoSuchAlgorithmException, UnsupportedEncodingException{
	    MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        byte[] byteData = digest.digest(base.getBytes("UTF-8"));
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < byteData.length; i++) {
	      sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
	    }
	    return sb.toString();
	}

	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
