/*
 * Stand-in for the OUniApi sign-in and billing SDK (com.dranolix.gamesdk.api), not served: auth
 * answers once it has a context; login answers with this device's account and a fresh token and
 * shows a float button whose tap switches the account; pay answers unpaid (failed) unless a test
 * has set StandIn.paid; exit asks with a confirm dialog and answers onExit on yes.
 */
package com.dranolix.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dranolix.gamesdk.callback.OUniAuthCallBack;
import com.dranolix.gamesdk.callback.OUniExitCallBack;
import com.dranolix.gamesdk.callback.OUniLoginCallBack;
import com.dranolix.gamesdk.callback.OUniLogoutCallBack;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.dranolix.gamesdk.model.params.OUniUserInfo;

import standin.StandIn;

public class OUniApi {
    private static final String TAG = "OUniApi";
    private static boolean authed;
    private static String userName;
    private static Context loginContext;
    private static OUniLogoutCallBack logoutCallBack;
    /** the last order and role report taken (what the SDK sends on to its server) */
    public static OUniPayParams lastPay;
    public static OUniRoleInfo lastRole;

    public static void onCreate(Context context) {
        Log.i(TAG, "onCreate");
    }

    public static void auth(Context context, String authParams, OUniAuthCallBack callBack) {
        authed = context != null;
        if (authed) {
            callBack.onAuthSuccess();
        } else {
            callBack.onAuthFailed();
        }
    }

    public static void registerLogoutCallBack(OUniLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    public static void login(final Context context, OUniLoginCallBack callBack) {
        if (!authed || context == null) {
            callBack.onLoginFailed();
            return;
        }
        userName = StandIn.deviceAccount(context);
        loginContext = context;
        String token = StandIn.newToken(context);
        if (context instanceof Activity) {
            StandIn.showFloat((Activity) context, "切换账号", new Runnable() {
                @Override
                public void run() {
                    signOut();
                    if (logoutCallBack != null) {
                        logoutCallBack.onSwitch();
                    }
                }
            });
        }
        callBack.onLoginSuccess(new OUniUserInfo(userName, token));
    }

    private static void signOut() {
        userName = null;
        if (loginContext instanceof Activity) {
            StandIn.hideFloat((Activity) loginContext);
        }
    }

    public static void logoutAccount() {
        if (logoutCallBack == null) {
            return;
        }
        if (userName == null) {
            logoutCallBack.onLogoutFail();
            return;
        }
        signOut();
        logoutCallBack.onLogoutSuccess();
    }

    public static String getUserName() {
        return userName;
    }

    public static void pay(Context context, OUniPayParams params, OUniPayCallBack callBack) {
        if (userName == null || !userName.equals(params.username) || params.amount <= 0
                || TextUtils.isEmpty(params.orderid)) {
            callBack.onPayFailed();
            return;
        }
        lastPay = params;
        if (StandIn.paid) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayFailed();
        }
    }

    public static void setUserGameRole(Context context, String name, OUniRoleInfo roleInfo) {
        if (name == null || !name.equals(userName)) {
            Log.w(TAG, "role report refused: not signed in as " + name);
            return;
        }
        lastRole = roleInfo;
        Log.i(TAG, "role " + roleInfo.roleId + " submit type " + roleInfo.submitType);
    }

    public static void exit(Context context, final OUniExitCallBack callBack) {
        StandIn.confirm((Activity) context, "退出游戏", "确定退出游戏吗？", new Runnable() {
            @Override
            public void run() {
                callBack.onExit();
            }
        }, null);
    }

    public static void onNewIntent(Context context, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public static void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions,
            int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode);
    }

    public static void onStart(Context context) {
        Log.i(TAG, "onStart");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onStop(Context context) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Context context) {
        Log.i(TAG, "onDestroy");
    }

    public static void onRestart(Context context) {
        Log.i(TAG, "onRestart");
    }
}
