/*
 * Stand-in for the BenJiangShan (com.sdk.yimisdk) channel SDK (not the real SDK): init needs the
 * app id and login key, login answers this device's account as JSON (code 1, oid, name, token,
 * age), the exit dialog is a plain confirm that closes the activity, and pay answers unpaid
 * (onFailure) unless a test has set standin.StandIn.paid.
 */
package com.sdk.yimisdk.sdkutils;

import android.app.Activity;
import android.app.Application;

import com.sdk.yimisdk.iym.YmSDKCallback;
import com.sdk.yimisdk.obj.YMSDKGameUserInfo;
import com.sdk.yimisdk.obj.YMSDK_PayOrder;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandIn;

public class YMGameSDK {
    private static final YMGameSDK INSTANCE = new YMGameSDK();

    /** the last order handed to doPay: "cp_order_id amount pid sid" */
    public static String lastPay;

    private boolean inited;
    private String name;

    public static void init(Application app, String appId, String loginKey, String launchActivity) {
        INSTANCE.inited = appId != null && loginKey != null;
        INSTANCE.name = null;
    }

    public static YMGameSDK getInstance() {
        return INSTANCE;
    }

    public void doLogin(Activity activity, YmSDKCallback callback) {
        if (!inited) {
            callback.onFailure(-1, "not initialised");
            return;
        }
        name = StandIn.deviceAccount(activity);
        try {
            callback.onSuccess(new JSONObject().put("code", 1).put("oid", name.hashCode() & 0x7fffffff)
                    .put("name", name).put("token", StandIn.newToken(activity)).put("age", "18")
                    .put("isVerified", 1).toString());
        } catch (JSONException e) {
            callback.onFailure(-2, e.getMessage());
        }
    }

    public void doPay(Activity activity, YMSDK_PayOrder order, YmSDKCallback callback) {
        lastPay = order.toString();
        if (name != null && StandIn.paid) {
            callback.onSuccess("{\"code\":1}");
        } else {
            callback.onFailure(-1, "未支付 " + order);
        }
    }

    public void doReportUserGameInfoData(Activity activity, YMSDKGameUserInfo info, YmSDKCallback callback) {
        if (name != null) {
            callback.onSuccess("{\"code\":1}");
        } else {
            callback.onFailure(-1, "not logged in");
        }
    }

    public void onExit(final Activity activity) {
        StandIn.confirm(activity, "退出", "确定退出游戏？", activity::finish, null);
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
