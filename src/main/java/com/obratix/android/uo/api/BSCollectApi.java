/*
 * Builds event reports and sends them as HTTP GET requests to a collect endpoint. The constructor
 * gathers common fields into an ordered parameter list: ids from BSGameInfo, the app version, a
 * cached hardware id, the network type, the carrier, the device model and the OS release. login,
 * pay or notify then appends fields for that event plus an actionname and fires the request.
 * generateUrl turns the list into a URL-encoded query string that skips empty values, and an
 * AsyncTask sends it off the calling thread, only logging the response or the I/O error.
 * Parameters accumulate in the list, so a second report call on the same instance resends the
 * earlier event's fields too.
 */
package com.obratix.android.uo.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.obratix.android.uo.BSGameInfo;
import com.obratix.android.uo.Constants;
import com.obratix.android.uo.utils.DeviceDefine;
import com.obratix.android.uo.utils.DeviceInfo;
import com.obratix.android.uo.utils.HwIdHelper;
import com.obratix.android.uo.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BSCollectApi {
	
	/**
	 * Query key that names the event as login, pay or game_zone.
	 */
	private static final String ACTIONNAME = "actionname";
	
	/**
	 * Base of every request; generateUrl appends "/?" and then the query pairs.
	 */
	private static final String COLLECT_URL = "http://collect.example";
	
	private static final String SERVER_ID = "server_id";
	private static final String MERCHANT_ID = "merchant_id";
	private static final String APP_ID = "app_id";
	private static final String PLATFORM = "platform";
    //应用信息
    private static final String VER = "ver";
    private static final String CHANNEL_ID = "channel_id";
    private static final String LJCHANNEL_LABEL = "lengjing_channel_label";
    private static final String SDK_VER = "sdk_ver";
    private static final String PF_VER = "pf_ver";
    private static final String MODEL = "model";
    //用户信息
    private static final String UID = "uid";
    private static final String UDID = "udid";
        
    public static final String OUT_TRADE_NO = "out_trade_no";
    public static final String ACCOUNT = "account";
    public static final String TOTAL_FEE = "total_fee";
    public static final String USERNAME = "username";
    public static final String SUBJECT = "subject";
    public static final String ROLE = "role";
    public static final String GAME_MONEY = "game_money";
    public static final String CODE = "code";
    public static final String RES = "res";
    
    public static final String SERVER_NAME = "server_name";
    public static final String GAME_ROLE_ID = "game_role_id";
    public static final String GAME_ROLE_NAME = "game_role_name";

    private static final String NET = "net";
    /**
     * Values sent under net; getNetStatus picks one from the active connection, and OTHER_NET is
     * the fallback.
     */
    private static final String OTHER_NET = "5";
    private static final String WIFI = "4";
    private static final String _3G = "3";
    private static final String GPRS = "1";
    private static final String EDGE = "2";

    private static final String OPERATORS = "operators";
    private static final String TYPE = "type";
    
    /**
     * Values sent under operators, chosen from the carrier name in getNetStatus.
     */
    private static final String CHINA_MOBILE = "1";
    private static final String CHINA_UNICOM = "2";//中国联通
    private static final String CHINA_TELCOM = "3";//中国电信
    
    /**
     * operator reuses OTHER_NET's value as its default, which stays when the carrier is unknown or
     * not among the three names matched.
     */
    public String operator = OTHER_NET;
    public String net = OTHER_NET;
    public String model = "";
    public String pf_ver = "";
    public Context context;
	/**
	 * Ordered query pairs: the constructor adds the common ones, each report method appends more,
	 * and nothing is ever removed.
	 */
	private List<BasicNameValuePair> params;
	private DeviceInfo deviceInfo;

	/**
	 * Hardware id shared by all instances after the first successful lookup.
	 */
	private static String udid;
		    
    public BSCollectApi(Context context, String server_id, String uid) {
    	
    	String merchant_id = BSGameInfo.getInstance().cpId;
    	String app_id = BSGameInfo.getInstance().appId;
    	String type = "2";
    	String platform = "3";
    	String channel_id = BSGameInfo.getInstance().channelId;
    	String LJChannelLabel = BSGameInfo.getInstance().LJChannelLabel;
    	String ver = getAppVersion(context);
    	// This local shadows the static field; getUdid fills the static cache on its first call.
    	String udid = getUdid(context);
    	
    	// context must be assigned before getNetStatus, which reads it for the connectivity
    	// service and for DeviceInfo.
    	this.context = context;
    	
    	params = new LinkedList<BasicNameValuePair>();
    	
    	// Runs before the net, operators, model and pf_ver pairs are added, because those pairs
    	// read the fields it sets.
    	getNetStatus();
    	
    	params.add(new BasicNameValuePair(SERVER_ID, server_id));
    	params.add(new BasicNameValuePair(MERCHANT_ID, merchant_id));
    	params.add(new BasicNameValuePair(APP_ID, app_id));
    	params.add(new BasicNameValuePair(UID, uid));
    	params.add(new BasicNameValuePair(UDID, udid));
    	params.add(new BasicNameValuePair(TYPE, type));
    	params.add(new BasicNameValuePair(VER, ver));
    	params.add(new BasicNameValuePair(CHANNEL_ID, channel_id));
    	// Only the label pair is guarded; other null values are still added, and generateUrl drops
    	// them later.
    	if (LJChannelLabel != null) {
    		params.add(new BasicNameValuePair(LJCHANNEL_LABEL, LJChannelLabel));
    	}
    	params.add(new BasicNameValuePair(PLATFORM, platform));
    	params.add(new BasicNameValuePair(NET, net));
    	params.add(new BasicNameValuePair(OPERATORS, operator));
    	params.add(new BasicNameValuePair(MODEL, model));
    	params.add(new BasicNameValuePair(PF_VER, pf_ver));
    	params.add(new BasicNameValuePair(SDK_VER, Constants.SDK_VER));
    }
    
    private static String getUdid(Context ctx) {
    	// A null result from getHwId leaves the cache empty, so the next call tries the lookup
    	// again.
    	if (udid == null) {
			udid = HwIdHelper.getHwId(ctx);
		}
		return udid;
	}

	/**
	 * The callers shown pass res 0 with code 0 for success and res 1 with the channel error code
	 * for failure.
	 */
	public void login(int res, String account, int code) {
    	params.add(new BasicNameValuePair(RES, "" + res));
    	params.add(new BasicNameValuePair(ACCOUNT, account));
    	params.add(new BasicNameValuePair(CODE, "" + code));
    	params.add(new BasicNameValuePair(ACTIONNAME, "login"));
		LogUtils.d("params:" + params.toString());
    	doPostParams();
    }
    
    public void pay(int res, 
    				String total_fee, 
    				String username,
    				String role,
    				String game_money,
    				String out_trade_no,
    				String subject,
    				int code) {
    	params.add(new BasicNameValuePair(RES, "" + res));
    	// "" + total_fee turns a null argument into the text "null", which generateUrl sends
    	// instead of skipping.
    	params.add(new BasicNameValuePair(TOTAL_FEE, "" + total_fee));
        params.add(new BasicNameValuePair(OUT_TRADE_NO, out_trade_no));
        params.add(new BasicNameValuePair(USERNAME, username));
    	params.add(new BasicNameValuePair(ROLE, role));
    	params.add(new BasicNameValuePair(SUBJECT, subject));
    	params.add(new BasicNameValuePair(GAME_MONEY, "" + game_money));
    	params.add(new BasicNameValuePair(CODE, "" + code));
    	params.add(new BasicNameValuePair(ACTIONNAME, "pay"));
		LogUtils.d("params:" + params.toString());
    	doPostParams();
    }

    public void notify(String account,
                       String server_name,
                       String role_id,
                       String role_name) {
        // actionname is added first here but last in login and pay; this only changes where the
        // pair sits in the query.
        params.add(new BasicNameValuePair(ACTIONNAME, "game_zone"));
    	params.add(new BasicNameValuePair(ACCOUNT, account));
        params.add(new BasicNameValuePair(SERVER_NAME, server_name));
        params.add(new BasicNameValuePair(GAME_ROLE_ID, role_id));
        params.add(new BasicNameValuePair(GAME_ROLE_NAME, role_name));
		LogUtils.d("params:" + params.toString());
    	doPostParams();
    }

	private void doPostParams() {
    	// The request runs on an AsyncTask so that callers on the UI thread are not blocked; no
    	// result or error ever reaches the caller.
    	new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// The URL is built on the background thread from params as they stand at that
				// moment.
				String url = generateUrl();
                HttpGet httpRequest = new HttpGet(url);
                httpRequest.addHeader("User-Agent", Constants.BILIBILI_HTTP_UA_GAMESDK);
                LogUtils.d("get url: " + url);
                try {
        			String rsp = HttpManager.executeForString(context, httpRequest);
        			LogUtils.d(rsp);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (HttpException e) {
                    e.printStackTrace();
                }
				return null;
			}

		}.execute();
    }
    
    /**
     * Example: pairs server_id "", uid "42" and net "4" give COLLECT_URL + "/?uid=42&net=4"; only
     * values are UTF-8 URL-encoded (a space becomes +), and keys are used as they are.
     */
    private String generateUrl() {
    	String url = COLLECT_URL + "/?";
        try {
            for (BasicNameValuePair param : params) {
            	String key = param.getName();
            	String value = param.getValue();
            	if (value == null || value.length() == 0) {
            		continue;
            	}
            	url += key + "=" + URLEncoder.encode(value, "utf-8") + "&";
            }
            // remove last &
            if (url.endsWith("&") && url.length() >= 2) {
            	url = url.substring(0, url.length() - 1);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }
    
    /**
     * Returns the package's versionName, or "" if the package lookup fails; a null versionName is
     * later skipped by generateUrl.
     */
    private static String getAppVersion(Context context) {
    	String appVersion = "";
    	PackageManager packageManager = context.getPackageManager();
    	try {
    		PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    		appVersion  = packageInfo.versionName;
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
		return appVersion;
    	
    }
    
    /***
	 * 获取手机当前接入的网络方式
	 */
	private void getNetStatus() {

		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// ni is null when no network is active, and net then keeps its default.
		NetworkInfo ni = manager.getActiveNetworkInfo();
		
		deviceInfo = new DeviceInfo(context);
		 
		// Each read below is wrapped separately, so a missing key or a null JSON object leaves
		// only that field at its default.
		JSONObject deviceInfoJson = deviceInfo.getDeviceInfo();
	
		String val="UNKNOWN";
		
		try{
			val= deviceInfoJson.getString(DeviceDefine.PROVIDERSNAME);
		}catch(Exception e){
			
		}
		
		// Only the three carrier names listed map to a code; any other name leaves operator
		// unchanged.
		if(!val.equals("UNKNOWN")){
			if(val.equals("CHINA_MOBILE")){
				operator = CHINA_MOBILE;
			}else if(val.equals("CHINA_UNICOM")){
				operator = CHINA_UNICOM;
			}else if(val.equals("CHINA_TELCOM")){
				operator = CHINA_TELCOM;
			}
		}
		
		try{
			model= deviceInfoJson.getString(DeviceDefine.MODEL);
		}catch(Exception e){
			
		}
		
		try{
			pf_ver= deviceInfoJson.getString(DeviceDefine.RELEASE);
		}catch(Exception e){
			
		}
		
		if (ni != null && ni.isConnectedOrConnecting()) {
			switch (ni.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				net = WIFI;
				break;
			case ConnectivityManager.TYPE_MOBILE:
				// Mobile connections are split by subtype: the EVDO, EHRPD, HSPA-family and UMTS
				// cases share _3G, EDGE and GPRS each have their own value, and anything else,
				// such as LTE, falls to OTHER_NET.
				switch (ni.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				// There is no break here, so these cases fall through to the HSPA cases and also
				// map to _3G.
				case TelephonyManager.NETWORK_TYPE_EHRPD:

				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_UMTS:
					net = _3G;
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					net = EDGE;
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					net = GPRS;
					break;
				default:
					net = OTHER_NET;
					break;
				}
				break;
			default:
				net = OTHER_NET;
				break;
			}
		}
	}
    
}
