/*
 * Stand-in for the GT (com.kzd.sdk) channel SDK (not the real SDK): init needs the app id and
 * login key, login answers this device's account and shows a float button offering an account
 * switch (onLoginSwitch), exit is a plain confirm, and pay answers unpaid (onPayingError) unless a
 * test has set standin.StandIn.paid.
 */
package com.kzd.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.kzd.sdk.callback.KZD_OnExitListener;
import com.kzd.sdk.callback.KZD_OnLoginListener;
import com.kzd.sdk.callback.KZD_OnPayListener;
import com.kzd.sdk.callback.KZD_OnRoleListener;
import com.kzd.sdk.entity.KZD_SdkInitParams;
import com.kzd.sdk.entity.KZD_SdkPayParams;
import com.kzd.sdk.entity.KZD_SdkRoleParams;

import standin.StandIn;

public class KZD_SdkManager {
    /** the last order handed to paying: "cpOrderId money smallId roleId serverId extInfo" */
    public static String lastPay;

    private static boolean inited;
    private static String uid;
    private static KZD_OnLoginListener loginListener;
    private static KZD_OnPayListener payListener;
    private static KZD_OnRoleListener roleListener;
    private static KZD_OnExitListener exitListener;

    public static void init(Application app, KZD_SdkInitParams params) {
        inited = params.isComplete();
        uid = null;
    }

    public static void setListener(KZD_OnLoginListener login, KZD_OnPayListener pay, KZD_OnRoleListener role,
            KZD_OnExitListener exit) {
        loginListener = login;
        payListener = pay;
        roleListener = role;
        exitListener = exit;
    }

    public static void login(final Activity activity) {
        if (!inited) {
            loginListener.onLoginError("not initialised");
            return;
        }
        uid = StandIn.deviceAccount(activity);
        loginListener.onLoginSuccess(uid, StandIn.newToken(activity));
        StandIn.showFloat(activity, "GT", () -> StandIn.confirm(activity, "GT", "切换账号？", () -> {
            uid = null;
            StandIn.hideFloat(activity);
            loginListener.onLoginSwitch(1);
        }, null));
    }

    public static void roles(Activity activity, KZD_SdkRoleParams params) {
        if (uid != null) {
            roleListener.onRolesSuccess("ok");
        } else {
            roleListener.onRolesError("not logged in");
        }
    }

    public static void paying(Activity activity, KZD_SdkPayParams params) {
        lastPay = params.toString();
        if (uid != null && StandIn.paid) {
            payListener.onPayingSuccess("paid");
        } else {
            payListener.onPayingError("未支付");
        }
    }

    public static void exit(Activity activity) {
        StandIn.confirm(activity, "退出", "确定退出游戏？", () -> exitListener.onExitConfirm(),
                () -> exitListener.onExitCancel());
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
