/*
 * Builds signed requests for four account actions: generating an account, joining, logging in and
 * changing a password. Each request is sent through a GetUrlContentTask with an id from 1 to 4.
 * Every signature is the lowercase hex SHA-256 of the fields joined with no separator, with _key
 * last. GetUrlContentTask reports the reply back to taskCompletionResult, which switches on that
 * id. The parsed result goes into one of three reused result objects and is handed to _delegate
 * together with the caller's _method value.
 */
package com.torretix.sdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torretix.sdk.util.GetUrlContentTask;
import com.torretix.sdk.util.ITaskDelegate;
import com.torretix.sdk.util.Setting;
import com.torretix.sdk.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Account implements ITaskDelegate {
    private String _facId;
    private String _key;
    private ITaskDelegate _delegate = null;
	/**
	 * Not a request id: it is handed back unchanged to _delegate with every result, so the caller
	 * can tell which Account produced it.
	 */
	private Integer _method = 0;
    /**
     * The three result objects are created once and reused for every reply, so a field from an
     * earlier reply stays set unless the next reply overwrites it; for example, after a failure
     * sets ReturnMsg, a later success in case 1 leaves that old message in place.
     */
    private AccountInfo accountInfo = new AccountInfo();
    private LoginResult loginResult = new LoginResult();
    private ReturnResult returnResult = new ReturnResult();
    public Account(String facId, String key, ITaskDelegate delegate, Integer method) {
        _facId = facId;
        _key = key;
        _delegate = delegate;
        _method = method;
    }

    /**
     * ReturnMsgNo is 1 on success as read in taskCompletionResult, the server's own number on
     * failure, or -9 when the reply could not be parsed.
     */
    public class ReturnResult {
        public Integer ReturnMsgNo = 0;
        public String ReturnMsg;
    }

    public class AccountInfo extends ReturnResult{
        public String acctId;
        public String acctPwd;
    }

    public class LoginResult extends ReturnResult{
        public String otp;
    }

    /**
     * Signs facId, the current time in whole seconds and the key, and sends them as a GET query;
     * the reply arrives in taskCompletionResult under id 1.
     */
    public void AccountGenerate(){
        //Add timestamp
        long tmStamp = System.currentTimeMillis();
        // Seconds, not milliseconds: 1700000000123 ms becomes "1700000000".
        String timestamp = Long.toString(TimeUnit.MILLISECONDS.toSeconds(tmStamp));

        //Create Hash
        String hash = "";
        try
        {
            // If SHA-256 or UTF-8 is unavailable, the exception is dropped and the request still
            // goes out with an empty hash.
            hash = sha256(_facId + timestamp + _key);
        }
        catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
        }

        // The hash covers the raw facId while the query carries the encoded one; timestamp and
        // hash are plain digits and hex, so they need no encoding.
        String url = Setting.ACCOUNT_GEN_URL + "?facId=" + encodeParam(_facId) + "&timestamp=" + timestamp + "&hash=" + hash;
        GetUrlContentTask urlTask = new GetUrlContentTask(this, "Ingame 資訊", 1);
        urlTask.execute(url);

    }

    /**
     * Registers the given id and password. The signed text adds the device IP, the time and a
     * device identifier, and the reply comes back under id 2.
     */
    public void Join(String acctId, String acctPwd, Context mContext, Activity mActivity){
        //Add timestamp
        long tmStamp = System.currentTimeMillis();
        String timestamp = Long.toString(TimeUnit.MILLISECONDS.toSeconds(tmStamp));

        //Add Android id or IMEI
        String extraData = null;
        // mContext must be non-null here, while mActivity is used only when no IMEI was obtained.
        TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        //use IMEI
        if (tm != null)
            try {
                extraData = tm.getDeviceId();
            } catch (SecurityException e) {
                // No phone-state permission, or a platform that withholds the IMEI: ANDROID_ID below
            }

        //if null, use android_id
        if(extraData == null || extraData.length() == 0)
            extraData = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The same address goes into both the hash and the form, so it is read once.
        String userIp = Utils.getIPAddress(true);

        //Create Hash
        String hash = "";
        try
        {
            // Fields are joined in this order with no separator; a null id, password or extraData
            // joins as the text "null".
            hash = sha256(_facId + acctId + acctPwd + userIp + timestamp + extraData + _key);
        }
        catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
        }

        // encodeParam turns a null value into the text "null", which matches how the same null is
        // joined into the hash. The password goes in the POST body, so it stays out of URL logs.
        String form = "facId=" + encodeParam(_facId) + "&accountId=" + encodeParam(acctId) + "&accountPwd=" + encodeParam(acctPwd)
                + "&userIp=" + encodeParam(userIp) + "&timestamp=" + timestamp + "&extraData=" + encodeParam(extraData) + "&hash=" + hash;
        GetUrlContentTask urlTask = new GetUrlContentTask(this, "Ingame 資訊", 2);
        urlTask.execute(Setting.ACCOUNT_REG_URL, form);
    }

    /**
     * Same device, IP and signing steps as Join, posted to the login address; the reply is read
     * under id 3 into loginResult with its otp.
     */
    public void Login(String acctId, String acctPwd, Context mContext, Activity mActivity){
        //Add timestamp
        long tmStamp = System.currentTimeMillis();
        String timestamp = Long.toString(TimeUnit.MILLISECONDS.toSeconds(tmStamp));

        //Add Android id or IMEI
        String extraData = null;
        TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        //use IMEI
        if (tm != null)
            try {
                extraData = tm.getDeviceId();
            } catch (SecurityException e) {
                // No phone-state permission, or a platform that withholds the IMEI: ANDROID_ID below
            }

        //if IMEI is null, use android_id
        if(extraData == null || extraData.length() == 0)
            extraData = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        String userIp = Utils.getIPAddress(true);

        //Create Hash
        String hash = "";
        try
        {
            hash = sha256(_facId + acctId + acctPwd + userIp + timestamp + extraData + _key);
        }
        catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
        }

        String form = "facId=" + encodeParam(_facId) + "&accountId=" + encodeParam(acctId) + "&accountPwd=" + encodeParam(acctPwd)
                + "&userIp=" + encodeParam(userIp) + "&timestamp=" + timestamp + "&extraData=" + encodeParam(extraData) + "&hash=" + hash;
        GetUrlContentTask urlTask = new GetUrlContentTask(this, "Ingame 資訊", 3);
        urlTask.execute(Setting.ACCOUNT_LOGIN_URL, form);
    }

    /**
     * Signs the otp, the new password, the IP and the time; no device identifier is part of this
     * request, and the reply comes back under id 4.
     */
    public void ChangePW(String otp, String newacctPwd, Context mContext, Activity mActivity){
        //Add timestamp
        long tmStamp = System.currentTimeMillis();
        String timestamp = Long.toString(TimeUnit.MILLISECONDS.toSeconds(tmStamp));

        String userIp = Utils.getIPAddress(true);

        //Create Hash
        String hash = "";
        try
        {
            hash = sha256(_facId + otp + newacctPwd + userIp + timestamp + _key);
        }
        catch (NoSuchAlgorithmException | UnsupportedEncodingException ex) {
        }

        String form = "facId=" + encodeParam(_facId) + "&otp=" + encodeParam(otp) + "&newPassword=" + encodeParam(newacctPwd)
                + "&userIp=" + encodeParam(userIp) + "&timestamp=" + timestamp + "&hash=" + hash;
        GetUrlContentTask urlTask = new GetUrlContentTask(this, "修改密碼", 4);
        urlTask.execute(Setting.ACCOUNT_CHGPWD_URL, form);
    }

	/**
	 * Returns the digest of the UTF-8 bytes of base as 64 lowercase hex characters.
	 */
	public String sha256(String base) throws NoSuchAlgorithmException, UnsupportedEncodingException{
	    MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        byte[] byteData = digest.digest(base.getBytes("UTF-8"));
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < byteData.length; i++) {
	      // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so each
	      // byte prints as exactly two: 0x0a gives "10a" then "0a", and -1 (0xff) gives "1ff" then
	      // "ff".
	      sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
	    }
	    return sb.toString();
	}

    /**
     * Form-encodes one value as UTF-8: a space becomes "+" and "&" becomes "%26", so "a b&c" gives
     * "a+b%26c".
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
	public void taskCompletionResult(Object result, Integer method) {
		// A null result is dropped here: no field changes and _delegate is not called, so the
		// caller hears nothing for that request.
		if(result != null)
		{
			// The response holds passwords and one-time codes, so its content is not logged
			Log.d("JSONResult", "result received for method " + method);
            String jsonstr = (String) result;
			// method is the id given to the task that finished, 1 to 4 for AccountGenerate, Join,
			// Login and ChangePW; any other value is ignored.
			switch (method) {
			case 1:
				try{
					JSONObject j = new JSONObject(jsonstr);
					// getInt throws JSONException when ReturnMsgNo is missing or not numeric,
					// which leads to the -9 branch.
					Integer ReturnMsgNo = j.getInt("ReturnMsgNo");
                    if(ReturnMsgNo == 1)
                    {
                        accountInfo.ReturnMsgNo = 1;
                        // ReturnMsgNo is already 1 when these getString calls run, so a missing
                        // accountId or accountPwd still ends with the catch overwriting it to -9.
                        accountInfo.acctId = j.getString("accountId");
                        accountInfo.acctPwd = j.getString("accountPwd");
                    }
                    else
                    {
                        accountInfo.ReturnMsgNo = ReturnMsgNo;
                        accountInfo.ReturnMsg = j.getString("ReturnMsg");
                    }
                }catch(JSONException e){
                    accountInfo.ReturnMsgNo = -9;
                    accountInfo.ReturnMsg = e.getMessage();
                }
                // The callback runs after either branch or the catch, so the delegate gets exactly
                // one call per non-null reply with a known id.
                _delegate.taskCompletionResult(accountInfo, _method);
                break;
            // Join and Login replies are read the same way, into the shared loginResult.
            case 2:
                try{
                    JSONObject j = new JSONObject(jsonstr);
                    Integer ReturnMsgNo = j.getInt("ReturnMsgNo");
                    if(ReturnMsgNo == 1)
                    {
                        loginResult.ReturnMsgNo = 1;
                        loginResult.otp = j.getString("otp");
                    }
                    else
                    {
                        loginResult.ReturnMsgNo = ReturnMsgNo;
                        loginResult.ReturnMsg = j.getString("ReturnMsg");
                    }
                }catch(JSONException e){
                    loginResult.ReturnMsgNo = -9;
                    loginResult.ReturnMsg = e.getMessage();
                }
                _delegate.taskCompletionResult(loginResult, _method);
                break;
            case 3:
				try{
                    JSONObject j = new JSONObject(jsonstr);
                    Integer ReturnMsgNo = j.getInt("ReturnMsgNo");
                    if(ReturnMsgNo == 1)
                    {
                        loginResult.ReturnMsgNo = 1;
                        loginResult.otp = j.getString("otp");
                    }
                    else
                    {
                        loginResult.ReturnMsgNo = ReturnMsgNo;
                        loginResult.ReturnMsg = j.getString("ReturnMsg");
                    }
                }catch(JSONException e){
                    loginResult.ReturnMsgNo = -9;
                    loginResult.ReturnMsg = e.getMessage();
                }
                _delegate.taskCompletionResult(loginResult, _method);
                break;
            case 4:
                try{
                    JSONObject j = new JSONObject(jsonstr);
                    Integer ReturnMsgNo = j.getInt("ReturnMsgNo");
                    // The server's number and message are kept whatever their value; ReturnMsg
                    // must be present even on success, otherwise the reply is reported as -9.
                    returnResult.ReturnMsgNo = ReturnMsgNo;
                    returnResult.ReturnMsg = j.getString("ReturnMsg");
                }catch(JSONException e){
                    returnResult.ReturnMsgNo = -9;
                    returnResult.ReturnMsg = e.getMessage();
                }
                _delegate.taskCompletionResult(returnResult, _method);
                break;
            default:
                break;
            }
		}
	}
}
