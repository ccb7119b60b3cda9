package com.obratix.android.uo;

import android.app.Activity;

import com.obratix.android.uo.callback.CallbackListener;
import com.obratix.android.uo.callback.ExiterListener;
import com.obratix.android.uo.callback.UserListener;
import com.obratix.android.uo.model.UserExtData;

/**
 * The SDK contract a game calls. Through ActivityLifecycleCallback it also receives the host
 * activity's lifecycle events.
 */
public interface IGameSdk extends ActivityLifecycleCallback {


    /**
     * initialize
     *
     * @param activity activity
     * @param listener callback
     */
    public void init(Activity activity, CallbackListener listener);

    /**
     * auth login
     *
     * @param activity activity
     */
    public void login(Activity activity);

    /**
     * check login status
     *
     * @param activity activity
     */
    public boolean isLogin(Activity activity);

    /**
     * Returns the channel id. The proxy answers on the caller's thread without posting to the UI
     * thread.
     */
    public int channelid();


    /**
     *
     * @param activity
     * @param money 支付金额，单位：分
     * @param goodsInfo 商品名称
     * @param count 数量
     * @param tradeNo 渠道的游戏请求号
     * @param goodsDesc 游戏信息
     * @param callBackInfo 透传参数，支付成功后sdk服务器会回调对应接口
     * @param callback 回调
     * @throws IllegalStateException
     */
    public void pay(Activity activity,
                    int money,
                    String goodsInfo,
                    int count,
                    String tradeNo,
                    String goodsDesc,
                    String callBackInfo, CallbackListener callback) throws IllegalStateException;

    /**
     * The proxy passes null data through to the implementation unchanged.
     */
    public void setUserExtData(Activity activity, UserExtData data);

    public void logout(Activity activity);

    /**
     * 退出
     *
     * @param activity 需要退出的activity
     * @param listener 退出回调函数
     */
    public void exit(Activity activity, ExiterListener listener);

    /**
     * The proxy calls this on the caller's thread, while exit is posted to the UI thread.
     */
    public void destroy(Activity activity);

    /**
     * 防沉迷查询
     *
     * @param activity 查询的activity
     * @param listener
     */
    public void antiAddictionQuery(Activity activity, CallbackListener listener);

    /**
     * 实名注册
     *
     * @param activity activity
     * @param listener CallbackListener
     */
    void realNameRegister(Activity activity, CallbackListener listener);

    /**
     * 登录回调注册
     *
     * @param listener UserListener
     */
    public void setUserListener(UserListener listener);
}
