/*
 * Gathers build, telephony and display properties of the device into one JSONObject keyed by the
 * DeviceDefine constants. getDeviceInfo builds a new object on each call and logs it. getVal calls
 * it and picks one key, returning an empty string when the key is absent or anything fails. All
 * puts share one try block, so an exception partway keeps the keys written so far and drops the
 * rest, because the catch only logs.
 */
package com.obratix.android.uo.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.URLEncoder;

import org.json.JSONObject;

public class DeviceInfo {


    private Context mContext = null;

    public DeviceInfo(Context c) {
        mContext = c;
    }

    public String getVal(String key) {
        // Rebuilds the whole JSON for every lookup, so reading several keys repeats each telephony
        // query.
        String s = "";
        try {
            JSONObject info = getDeviceInfo();
            s = info.getString(key);
        } catch (Exception e) {
        }
        return s;
    }

    public JSONObject getDeviceInfo() {
        // get manager
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        JSONObject json = new JSONObject();
        try {
            json.put(DeviceDefine.BRAND, Build.BRAND);
            json.put(DeviceDefine.MODEL, Build.MODEL);
            json.put(DeviceDefine.SDK, Build.VERSION.SDK_INT);
            json.put(DeviceDefine.RELEASE, Build.VERSION.RELEASE);

            // translateNullValue turns a null reply into an empty string, because JSONObject.put
            // with a null value removes the key instead of storing it.
            json.put(DeviceDefine.SOFTWAREVERSION, translateNullValue(tm.getDeviceSoftwareVersion()));

            json.put(DeviceDefine.LINE1NUMBER, translateNullValue(tm.getLine1Number()));
            json.put(DeviceDefine.NETWORKCOUNTRYISO, tm.getNetworkCountryIso());

            json.put(DeviceDefine.NETWORKOPERATOR, tm.getNetworkOperator());
            // URL-encodes the operator name, so spaces and non-ASCII characters are stored in
            // percent-encoded form; for example, a space becomes a plus sign.
            json.put(DeviceDefine.NETWORKOPERATORNAME, URLEncoder.encode(tm.getNetworkOperatorName(), "UTF-8"));
            json.put(DeviceDefine.NETWORKTYPE, String.valueOf(tm.getNetworkType()));
            json.put(DeviceDefine.PHONETYPE, String.valueOf(tm.getPhoneType()));

            json.put(DeviceDefine.SIMCOUNTRYISO, tm.getSimCountryIso());
            json.put(DeviceDefine.SIMOPERATOR, tm.getSimOperator());
            json.put(DeviceDefine.SIMOPERATORNAME, tm.getSimOperatorName());
            json.put(DeviceDefine.SIMSERIALNUMBER, translateNullValue(tm.getSimSerialNumber()));

            // SimState is stored as the string form of its int code.
            json.put(DeviceDefine.SIMSTATE, "" + tm.getSimState());
            json.put(DeviceDefine.IMSI, translateNullValue(tm.getSubscriberId()));
            json.put(DeviceDefine.IMEI, translateNullValue(tm.getDeviceId()));
            String providersName = null;
            try {
                // Each branch calls getSubscriberId again. A null reply throws here, and the catch
                // then records "UNKNOW". An ID that matches none of the prefixes leaves
                // providersName null.
                if (tm.getSubscriberId().startsWith("46000") || tm.getSubscriberId().startsWith("46002")) {
                    providersName = "CHINA_MOBILE";
                } else if (tm.getSubscriberId().startsWith("46001")) {
                    providersName = "CHINA_UNICOM";
                } else if (tm.getSubscriberId().startsWith("46003")) {
                    providersName = "CHINA_TELCOM";
                }
            } catch (Exception e) {
                providersName = "UNKNOW";
            }
            // A null providersName makes put drop the key, so ProvidersName appears only when a
            // prefix matched or the lookup threw.
            json.put(DeviceDefine.PROVIDERSNAME, providersName);
            json.put(DeviceDefine.VOICEMAILNUMBER, translateNullValue(tm.getVoiceMailNumber()));
            DisplayMetrics metrics = mContext.getResources()
                    .getDisplayMetrics();
            if (metrics != null) {
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;


                // Puts the shorter side first whatever the rotation; for example, a 1920x1080
                // landscape screen at 480 dpi gives "1080*1920*480".
                json.put(DeviceDefine.DISPLAY,
                        Math.min(width, height) + "*" + Math.max(width, height) + "*" + metrics.densityDpi);
            }

        } catch (Exception e) {
            LogUtils.printExceptionStackTrace(e);
        }
        LogUtils.d("head:" + json.toString());
        return json;
    }

    private String translateNullValue(String value) {
        return value == null ? "" : value;
    }

}
