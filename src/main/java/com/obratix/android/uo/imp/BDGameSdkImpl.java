/*
 * Adapts the Baidu game SDK to AbsGameSdk. init configures and starts the SDK once, and login runs
 * the Baidu login and resolves the account through ObraTixProxyHelper. pay builds an OrderModel
 * and hands it to a PayTask subclass that calls the Baidu payment. Login events flow through the
 * private mUserListener, which records mUser, forwards each event to userListener and shows or
 * closes the floating view. Per-activity ad page and analytics objects are created in onCreate,
 * driven by the lifecycle callbacks and dropped in onDestroy.
 */
package com.obratix.android.uo.imp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.obratix.android.uo.AbsGameSdk;
import com.obratix.android.uo.BSGameInfo;
import com.obratix.android.uo.ObraTixError;
import com.obratix.android.uo.ObraTixErrorCode;
import com.obratix.android.uo.ObraTixProxyHelper;
import com.obratix.android.uo.callback.CallbackListener;
import com.obratix.android.uo.callback.ExiterListener;
import com.obratix.android.uo.callback.UserListener;
import com.obratix.android.uo.model.OrderModel;
import com.obratix.android.uo.model.User;
import com.obratix.android.uo.model.UserExtData;
import com.obratix.android.uo.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

class BDGameSdkImpl extends AbsGameSdk {

    /**
     * Set only by login; until then, mUserListener neither shows nor closes the floating view.
     */
    private Activity context;

    /**
     * Set as soon as BDGameSDK.init is called, not when its result arrives, so a second init
     * throws even if the first failed; only destroy clears it.
     */
    private boolean isInited;

    @Override
    public void init(final Activity c, final CallbackListener listener) {
        if(isInited){
            throw new IllegalStateException("不要重复初始化SDK");
        }
        BDGameSDKSetting setting = new BDGameSDKSetting();
        BSGameInfo gameInfo = BSGameInfo.getInstance();

        // channelAppId must parse as an int, such as "12345". Anything else, null included, ends
        // init with an IllegalArgumentException before the SDK is started.
        int appId = 0;
        try {
            appId = Integer.parseInt(gameInfo.channelAppId);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("百度的AppID配置错误，应该是integer类型");
        }
        setting.setAppID(appId);
        setting.setAppKey(gameInfo.channelAppKey);
        setting.setDomain(gameInfo.debug ? BDGameSDKSetting.Domain.DEBUG : BDGameSDKSetting.Domain.RELEASE);
        setting.setOrientation(gameInfo.isLandScape() ? BDGameSDKSetting.Orientation.LANDSCAPE : BDGameSDKSetting.Orientation.PORTRAIT);
        IResponse<Void> responder = new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Result code 0 reports success with an empty Bundle; every other code becomes an
                // init failure.
                switch (resultCode) {
                    case 0: {
                        Bundle bundle = new Bundle();
                        listener.onSuccess(bundle);
                        break;
                    }
                    default:
                        listener.onFailed(ObraTixErrorCode.initFailed());
                }
            }
        };
        BDGameSDK.init(c, setting, responder);
        // Goes through mUserListener, so mUser is dropped and the float view closed when the
        // session drops.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    mUserListener.onLogout();
                }
            }
        });
        isInited = true;
    }

    /**
     * Each login, logout and account switch is routed through here, so mUser and the floating view
     * stay in step with what userListener is told.
     */
    private UserListener mUserListener = new UserListener() {

        @Override
        public void onLogout() {
            mUser = null;
            userListener.onLogout();
            if (context != null) {
                BDGameSDK.closeFloatView(context);
            }
        }

        @Override
        public void onLoginSuccess(User user) {
            mUser = user;
            userListener.onLoginSuccess(user);
            if (context != null) {
                BDGameSDK.showFloatView(context);
            }
        }

        @Override
        public void onLoginFailed(ObraTixError error) {
            userListener.onLoginFailed(error);
        }
    };

    @Override
    public void login(Activity c) {
        context = c;
        BDGameSDK.login(new IResponse<Void>() {
            Activity activity = c;

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                Log.d("login", "this resultCode is " + resultCode);
                switch (resultCode) {
                    case 0: {//登录成功 resultCode=0
                        // The Baidu uid and token are sent together with the uid prefixed by "bd"
                        // (uid 123 gives "bd123"). mUserListener is handed to doGetBSOpenId, so
                        // this branch itself tells the caller nothing.
                        String token = BDGameSDK.getLoginAccessToken();
                        String uid =  BDGameSDK.getLoginUid();
                        ObraTixProxyHelper.doGetBSOpenId(activity, mUserListener, uid, token, "bd" + uid);

                        break;
                    }
                    case -20://登录取消
                        // Cancel (-20) and every other failure are posted to the login Activity's
                        // UI thread before the listener hears of them.
                        c.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // "登录被取消"
                                mUserListener.onLoginFailed(ObraTixErrorCode.loginCancelled());
                            }
                        });
                        break;
                    default:
                        c.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // "登录失败"
                                mUserListener.onLoginFailed(ObraTixErrorCode.loginFailed());
                            }
                        });
                }
            }
        });

        // Registered again on each login call. Code 0 is an account switch from the floating
        // window: the old user is logged out and the new session goes through the same open-id
        // lookup as login. Code -21 only logs out, and any other code keeps the current user.
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            Activity activity;
            {
                activity = c;
            }
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0:
                        mUserListener.onLogout();
                        String token = BDGameSDK.getLoginAccessToken();
                        String uid =  BDGameSDK.getLoginUid();
                        ObraTixProxyHelper.doGetBSOpenId(activity, mUserListener, uid, token, "bd" + uid);
                        break;
                    case -21:
                        mUserListener.onLogout();
                        LogUtils.w("切换账号登录失败");
                        break;
                    default:
                        LogUtils.i("取消切换账号");
                }
            }
        });
    }

    @Override
    public void logout(Activity c) {
        // The Baidu session is ended first; mUserListener then clears mUser, tells the caller and
        // closes the floating view if login set an Activity.
        BDGameSDK.logout();
        mUserListener.onLogout();
    }

    @Override
    public boolean isLogin(Activity c) {
        return BDGameSDK.isLogined();
    }

    @Override
    public void pay(Activity c, int moneyAmount, String productName, int productCount, String tradeNo, String subject, String extInfo, CallbackListener listener) throws IllegalStateException {
        super.pay(c, moneyAmount, productName, productCount, tradeNo, subject, extInfo, listener);
        // Needs a logged-in mUser and a curPlayer with role and server info; otherwise building
        // the order throws a NullPointerException. productCount becomes the game money, and
        // moneyAmount the fee that payOnChannelSdk sends as cents.
        OrderModel order = new OrderModel(
                mUser.userID, // bs_uid
                mUser.channelUName, // bs_uname
                curPlayer.roleInfo.name, // bs_ucharname
                curPlayer.serverInfo.id, // bs_service_id
                moneyAmount, // total_fee
                productCount, // game_money
                tradeNo, // bs_trade_no
                subject, // subject
                extInfo//extra
        );
        order.productName = productName;
        new BDPayTask(c, order, listener).executeCompat();

    }

    private class BDPayTask extends PayTask {

        protected BDPayTask(Activity a, OrderModel order, CallbackListener listener) {
            super(a, order, listener);
        }

        @Override
        protected void payOnChannelSdk() {
            // bs_trade_no is sent as the cooperator order serial and subject as the product name;
            // the productName set in pay is not sent.
            String cpOrderId = order.bs_trade_no;
            PayOrderInfo payOrderInfo = new PayOrderInfo();  //payOrderInfo是订单支付信息，包含订单号、商品名称、金额等订单支付所必须信息

            payOrderInfo.setCooperatorOrderSerial(cpOrderId);

            payOrderInfo.setProductName(order.subject); //设置商品名

            payOrderInfo.setTotalPriceCent(order.total_fee);
            // Game money per yuan, rounded: 500 game money for 100 cents gives 500, 330 for 690
            // cents gives 48; a zero fee gives 0.
            payOrderInfo.setRatio(order.total_fee > 0 ? Math.round(order.game_money * 100f / order.total_fee) : 0);
            payOrderInfo.setExtInfo(order.extension_info);
            // Each result code leads to exactly one listener call; resultStr is only logged and
            // stays empty for unlisted codes.
            BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {

                @Override
                public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                    String resultStr="";
                    switch (resultCode) {
                        case -30:
                            resultStr="取消支付";
                            listener.onFailed(ObraTixErrorCode.payCancelled());
                            break;
                        case -31:
                            resultStr="支付失败："+resultDesc;
                            listener.onFailed(ObraTixErrorCode.payFailed());
                            break;
                        case 0:
                            resultStr="支付成功:"+resultDesc;

                            // On success the caller gets both trade numbers and result true in one
                            // Bundle.
                            Bundle bundle = new Bundle();
                            bundle.putString("out_trade_no", order.cp_out_trade_no);
                            bundle.putString("bs_out_trade_no", order.bs_trade_no);
                            bundle.putBoolean("result", true);
                            listener.onSuccess(bundle);
                            break;
                        // -32 means the result is unknown; like other unlisted codes, it is not
                        // counted as paid, and the caller is told it failed.
                        case -32:
                            resultStr="订单已经提交，支付结果未知";
                            listener.onFailed(ObraTixErrorCode.payFailed());
                            break;
                        default:
                            listener.onFailed(ObraTixErrorCode.payFailed());
                            break;
                    }
                    LogUtils.d(resultStr);
                }
            });
        }

    }

    @Override
    public void setUserExtData(Activity c, UserExtData extdata) {
        super.setUserExtData(c, extdata);
    }

    @Override
    public void exit(Activity c, ExiterListener listener) {
    	// No exit flow runs here; the listener is always told none is provided, which leaves exit
    	// to the caller.
    	listener.onNo3rdExiterProvide();
    }

    @Override
    public void destroy(Activity c) {
        // Clears the user and resets isInited, so init may run again after destroy.
        mUser=null;
        BDGameSDK.destroy();
        isInited = false;

    }

    /**
     * Keyed by Activity; entries exist only between onCreate and onDestroy, and the lifecycle
     * methods skip activities that never passed through onCreate.
     */
    private Map<Activity, ActivityAdPage> adPages = new HashMap<Activity, ActivityAdPage>();
    private Map<Activity, ActivityAnalytics> analytics = new HashMap<Activity, ActivityAnalytics>();

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        analytics.put(activity, new ActivityAnalytics(activity));
        ActivityAdPage adpage = new ActivityAdPage(activity, new ActivityAdPage.Listener() {

            @Override
            public void onClose() {
            }
        });
        adPages.put(activity, adpage);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        ActivityAdPage adPage = adPages.get(activity);
        if (adPage != null) {
            adPage.onPause();
        }
        ActivityAnalytics activityAnalytics = analytics.get(activity);
        if (activityAnalytics != null) {
            activityAnalytics.onPause();
        }
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        ActivityAdPage adPage = adPages.get(activity);
        if (adPage != null) {
            adPage.onResume();
        }
        ActivityAnalytics activityAnalytics = analytics.get(activity);
        if (activityAnalytics != null) {
            activityAnalytics.onResume();
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        // Only the ad page gets a stop call; analytics is only paused and resumed.
        ActivityAdPage adPage = adPages.get(activity);
        if (adPage != null) {
            adPage.onStop();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Closes the floating view for this activity and removes its entries, so neither map keeps
        // a destroyed activity.
        BDGameSDK.closeFloatView(activity);
        ActivityAdPage adPage = adPages.remove(activity);
        if (adPage != null) {
            adPage.onDestroy();
        }
        analytics.remove(activity);
    }
}
