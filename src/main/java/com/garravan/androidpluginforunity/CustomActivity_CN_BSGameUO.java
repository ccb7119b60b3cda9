/*
 * Runs the Unity player on top of the UO game SDK, with onCreate fetching the GameSdkProxy
 * singleton, registering this activity as its user listener and starting SDK init before handing
 * it the saved state. Unity-facing methods for login, pay, zone data and exit forward to that
 * proxy, and the SDK answers through listeners that report to Unity by
 * ObraTixCallBack.callback(tag, code, payload). The code 10010 marks success in each such report
 * here, while a login failure carries the SDK's own error code. Every proxy call relies on
 * onCreate having set gameSdkProxy first. The version and storage helpers use only Android APIs.
 */
package com.garravan.androidpluginforunity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.obratix.android.ObraTixCallBack;
import com.obratix.android.uo.ObraTixError;
import com.obratix.android.uo.callback.CallbackListener;
import com.obratix.android.uo.callback.ExiterListener;
import com.obratix.android.uo.callback.UserListener;
import com.obratix.android.uo.imp.GameSdkProxy;
import com.obratix.android.uo.model.User;
import com.obratix.android.uo.model.UserExtData;
import com.obratix.android.uo.utils.LogUtils;
import com.obratix.android.uo.utils.ToastUtil;
import com.unity3d.player.UnityPlayerNativeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Variant Unity activity for the BSGame UO SDK; every lifecycle callback is passed on to
 * GameSdkProxy after the super call, and results go to Unity through ObraTixCallBack.
 */
public class CustomActivity_CN_BSGameUO extends UnityPlayerNativeActivity  implements UserListener{
	private static final String TAG = "AndroidPlugin"; //UnityLog

	//#region 龙域联运独有的属性
    public static final String target = "GameMainObject";
    public static final String obraTixUOCallback = "OnObraTixUOCallback";

    private GameSdkProxy gameSdkProxy;
    /**
     * Gates ShowToast; it starts false and nothing in this class changes it, so toasts stay hidden
     * unless this value is edited.
     */
    private boolean debug=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         //1. 获取GameSdkProxy的单例(必须步骤)
        gameSdkProxy = GameSdkProxy.sharedInstance();

        //2. 设置用户登录注销监听器(必须步骤)
        gameSdkProxy.setUserListener(this);

        //3. 初始化方法调用(必须步骤)
        gameSdkProxy.init(this, new CallbackListener() {
            // Both init callbacks are empty, so neither outcome is logged or sent to Unity.
            @Override
            public void onSuccess(Bundle bundle) {
            }

            @Override
            public void onFailed(ObraTixError obraTixError) {
            }
        });
        gameSdkProxy.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameSdkProxy.onDestroy(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameSdkProxy.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameSdkProxy.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameSdkProxy.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameSdkProxy.onStop(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gameSdkProxy.onSaveInstanceState(this, outState);
    }

    // 龙域退出方法
    public void bsGameExit() {
        LogUtils.d("Calling bsGameExit");
        // Which listener method fires decides who closes the game: without an SDK exit dialog
        // Unity gets "UOExitGame" and must quit itself; with one, this activity tears the SDK down
        // and finishes.
        gameSdkProxy.exit(this, new ExiterListener() {
			// 未接入龙域exit的退出方法
            @Override
            public void onNo3rdExiterProvide() {
                LogUtils.d("Calling unity exitgame");
                ObraTixCallBack.callback("UOExitGame", 10010, "");
            }
			// 已接入龙域exit的退出方法
            @Override
            public void onExit() {
                LogUtils.d("Direct exitgame");
                // 关闭游戏
                gameSdkProxy.destroy(CustomActivity_CN_BSGameUO.this);
                // The proxy's destroy runs before finish, and onDestroy will later call the
                // proxy's onDestroy as well.
                CustomActivity_CN_BSGameUO.this.finish();
            }
        });
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameSdkProxy.onActivityResult(this, requestCode, resultCode, data);
    }

	//#endregion

    //#region 登录监听
    @Override
    public void onLoginSuccess(User user) {
		// 调用unity的脚本进行一些处理
        try {
            // Sends Unity a JSON of SDK user id, channel uid and channel token; any throw here,
            // even from the toast, is only logged, so Unity then gets no UOLogin message.
            ShowToast("登录成功：" + user.userID);
            JSONObject json = new JSONObject();
            json.put("uid", user.userID);
            json.put("channeluid", user.channelUID);
            json.put("channeltoken", user.channelToken);
            ObraTixCallBack.callback("UOLogin", 10010, json);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.d(e.getMessage());
        }
	}

    @Override
    public void onLoginFailed(ObraTixError e) {
        // Unlike success, the code sent is the SDK's error code, so Unity tells failure from
        // success by the code.
        ShowToast(e.getErrorMessage() + "-" + e.getErrorCode());
        // 调用unity的脚本进行一些处理
        ObraTixCallBack.callback("UOLogin", e.getErrorCode(), e.getErrorMessage());
    }

    @Override
    public void onLogout() {
        ShowToast("登出成功");
        // 调用unity的脚本进行一些处理
        ObraTixCallBack.callback("UOLogout", 10010, "");
    }
    //#endregion

	//#region 龙域接口
    // 龙域初始化接口
    public void bsGameInit(boolean enableLog, String platformNo,
                           String cpId, String gameServerId, String gameId) {
        // 不作处理
    }

    // 龙域登录界面
    public void bsGamelogin() {
        // 呼叫登入方法
        gameSdkProxy.login(this);
    }

    // 龙域支付界面
    public void bsGamePay(int playerId, String playerName, String playerLevel,
                          String serverId, int orderAmount, int coinRate,
                          String cpTradeSequence, String productId, String product,
                          String extInfo) {
        // 呼叫支付接口
        gameSdkProxy.pay(this, orderAmount, product, coinRate, cpTradeSequence, productId, extInfo, new CallbackListener() {
            // Reads the SDK and merchant trade numbers from the result bundle and sends them as
            // "Pay" with 10010; a JSON error is only printed and nothing is sent.
            public void onSuccess(Bundle data) {
                LogUtils.d("onSuccess");
                String bs_out_trade_no = data.getString("bs_out_trade_no");
                String out_trade_no = data.getString("out_trade_no");
				// 调用unity的脚本进行一些处理
				JSONObject json = new JSONObject();
                try {
                    json.put("bs_out_trade_no", bs_out_trade_no);
                    json.put("out_trade_no", out_trade_no);
                    ObraTixCallBack.callback("Pay", 10010, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed payment is logged and toasted only; no "Pay" message goes to Unity.
            public void onFailed(ObraTixError error) {
                LogUtils.d("onFailed\nErrorCode : " + error.getErrorCode() + "\n"
                        + "ErrorMessage : " + error.getErrorMessage());

                // A null message falls back to a fixed text and the code is appended in brackets,
                // e.g. message "x" with code 3 gives "x[3]".
                ShowToast((error.getErrorMessage() == null ? "充值失败" : error.getErrorMessage()) + "[" + error.getErrorCode() + "]");
            }
        });
    }

    private void ShowToast(String message) {
        if (this.debug) {
            ToastUtil.showToast(this, message);
        }
    }

    // 龙域设置区组
    public void bsNotifyZone(String zoneId, String zoneName,
                             String playerId, String playerName, int playerLevel) {
        // roleId - 角色Id
        // roleName - 角色名称
        // roleLevel - 级别
        // serverId - 区服Id
        // serverName - 区服名称
        // vip - vip等级(可随意写一个)
        // balance - 余额(可随意写一个)

        UserExtData.Role role = new UserExtData.Role(Long.parseLong(playerId), playerName, playerLevel);
        UserExtData.Server server = new UserExtData.Server(zoneId, zoneName);
        // The role above needs playerId in decimal digits, e.g. "12345" becomes 12345L, while
        // other text makes Long.parseLong throw; each call reports type LevelUp with vip "vip0"
        // and balance 100 whatever the player.
        UserExtData extData = new UserExtData(UserExtData.Type.LevelUp, role, server, "vip0", 100);

        gameSdkProxy.setUserExtData(this, extData);
    }
    //#endregion

    //region 其它接口
    public String GetVersionName()
    {
        // Stays empty when the package lookup fails, so callers get "" rather than null.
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
    //#endregion

    //region 存储空间

    /**
     * 기기의 저장공간
     * boolean : true : 외장,  false : 내장
     */
    public long totalSpace(boolean type){
        long space = 0;
        // Returns bytes of the whole volume: true reads external storage, false the app data
        // partition.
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
            // If external free bytes equal data free bytes, both are taken as one volume and 0 is
            // returned, e.g. 8e9 and 8e9 give 0, while 8e9 external and 2e9 data give 8e9.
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
            // Busy is total minus usable bytes, so space withheld from apps counts as busy; e.g.
            // 64 GB total with 20 GB usable gives 44 GB.
            space = Environment.getExternalStorageDirectory().getTotalSpace()-Environment.getExternalStorageDirectory().getUsableSpace();
        }else
            space = Environment.getDataDirectory().getTotalSpace()-Environment.getDataDirectory().getUsableSpace();

        return space;
    }
    //endregion 存储空间
}
