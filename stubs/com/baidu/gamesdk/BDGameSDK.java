// Stand-in for the Baidu game SDK's BDGameSDK (channel sign-in and billing): signs in stand-in
// accounts and answers payments as unpaid unless a test says otherwise; each pay answer is logged
// under the tag BDGameSDK. Callbacks run synchronously.
// Test hooks: answerNextLogin, answerNextPay, invalidateSession, switchAccount.
package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {

    private static final int ACCOUNT_BASE = 10000;

    private static boolean inited;
    private static int accountCounter;
    private static String loginUid;
    private static String loginToken;

    private static IResponse<Void> sessionInvalidListener;
    private static IResponse<Void> changeAccountListener;

    // One-shot answers set by tests; null means "behave normally".
    private static Integer nextLoginCode;
    private static Integer nextPayCode;

    public static void init(Context context, BDGameSDKSetting setting, IResponse<Void> response) {
        if (setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty()) {
            inited = true;
            response.onResponse(0, "init success", null);
        } else {
            response.onResponse(-10, "init failed: bad app id or app key", null);
        }
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void login(IResponse<Void> response) {
        if (nextLoginCode != null) {
            int code = nextLoginCode;
            nextLoginCode = null;
            response.onResponse(code, code == -20 ? "login cancelled" : "login failed", null);
            return;
        }
        if (!inited) {
            response.onResponse(-21, "login failed: SDK not initialised", null);
            return;
        }
        signInNewAccount();
        response.onResponse(0, "login success", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginToken;
    }

    public static boolean isLogined() {
        return loginUid != null;
    }

    public static void logout() {
        signOut();
    }

    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        int code = nextPayCode != null ? nextPayCode : -31;
        nextPayCode = null;
        Log.i("BDGameSDK", "pay of " + order.getTotalPriceCent() + " cents at " + order.getRatio() + " game money per yuan answered " + code);
        response.onResponse(code, code == 0 ? "paid" : code == -30 ? "cancelled" : "unpaid", order);
    }

    public static void showFloatView(Activity activity) {
        // The stand-in has no float view.
    }

    public static void closeFloatView(Activity activity) {
        // The stand-in has no float view.
    }

    public static void destroy() {
        inited = false;
        signOut();
    }

    // ---- test hooks ----

    /** The next login answers this code without signing in (e.g. -20 cancel, -21 failure). */
    public static void answerNextLogin(int code) {
        nextLoginCode = code;
    }

    /** The next pay answers this code (e.g. 0 paid, -30 cancelled). */
    public static void answerNextPay(int code) {
        nextPayCode = code;
    }

    /** Signs out and tells the session-invalid listener with 0. */
    public static void invalidateSession() {
        signOut();
        if (sessionInvalidListener != null) {
            sessionInvalidListener.onResponse(0, "session invalid", null);
        }
    }

    /** Signs in another stand-in account and tells the change-account listener with 0. */
    public static void switchAccount() {
        signInNewAccount();
        if (changeAccountListener != null) {
            changeAccountListener.onResponse(0, "account changed", null);
        }
    }

    private static void signInNewAccount() {
        accountCounter++;
        loginUid = String.valueOf(ACCOUNT_BASE + accountCounter);
        loginToken = UUID.randomUUID().toString().replace("-", "");
    }

    private static void signOut() {
        loginUid = null;
        loginToken = null;
    }
}
