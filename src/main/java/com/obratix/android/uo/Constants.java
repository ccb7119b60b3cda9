/*
 * Holds fixed string values shared by the SDK: its version string, configuration key names, result
 * and trade-number key names, HTTP user-agent strings, an API base URL and the anti-addiction
 * status key.
 */
package com.obratix.android.uo;

public class Constants {

    /**
     * BSCollectApi sends this value as the sdk_ver query parameter on every collect request, so
     * changing it changes what each report carries.
     */
    public static final String SDK_VER = "1.0.0";

    public static final String META_KEY_APPID = "BILIGAME_APPID";
    public static final String META_KEY_CPID = "BILIGAME_CPID";
    public static final String META_KEY_APPKEY = "BILIGAME_APPKEY";
    public static final String META_KEY_ORIENTATION = "BILIGAME_ORIENTATION";
    public static final String META_KEY_CHANNELID = "BILIGAME_CHANNELID";
    public static final String META_KEY_CHANNEL_APPKEY = "BILIGAME_CHANNEL_APPKEY";
    public static final String META_KEY_CHANNEL_APPSECRET = "BILIGAME_CHANNEL_APPSECRET";
    public static final String META_KEY_CHANNEL_CPID = "BILIGAME_CHANNEL_CPID";
    public static final String META_KEY_CHANNEL_APPID = "BILIGAME_CHANNEL_APPID";

    public static final String RESULT_KEY = "result";


    public static final String TRADE_NO = "out_trade_no";
    public static final String BS_TRADE_NO = "bs_out_trade_no";

    // BiliDriod 的公共部分用UA, 用于与服务端通信
    public static final String BILI_HTTP_UA_BILIDROID = "Mozilla/5.0 BiliAuth/0.0.1";

    // BiliGameSDK AP URL
    public static final String BILIBILI_UO_GAMESDK_API_URL = "http://sdk-api.example/";
    // BiliGameSDK AP HTTP UA
    public static final String BILIBILI_HTTP_UA_GAMESDK = "Mozilla/5.0 UO-SDK-Client";


    // 防沉迷的返回code
    public static final String ANITADDICTION_STATUS = "status";

}
