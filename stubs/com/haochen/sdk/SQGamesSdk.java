/*
 * Stand-in for the HaoChen (com.haochen.sdk) channel SDK (not the real SDK): login answers this
 * device's account (Bundle username/token/isAdult) and shows a float button offering logout, role
 * reports are accepted, and pay answers unpaid (onFailure) unless a test has set
 * standin.StandIn.paid.
 */
package com.haochen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.haochen.sdk.callback.BaseGameSDKCallback;
import com.haochen.sdk.model.GameRoleInfo;
import com.haochen.sdk.model.PayInfo;

import standin.StandIn;

public class SQGamesSdk {
    private static final SQGamesSdk INSTANCE = new SQGamesSdk();

    private BaseGameSDKCallback initCallback, loginCallback, payCallback, logoutCallback, exitCallback;
    private boolean inited;
    private String user;

    public static SQGamesSdk getInstance() {
        return INSTANCE;
    }

    public SQGamesSdk setInitCallback(BaseGameSDKCallback c) {
        initCallback = c;
        return this;
    }

    public SQGamesSdk setLoginCallback(BaseGameSDKCallback c) {
        loginCallback = c;
        return this;
    }

    public SQGamesSdk setPayCallback(BaseGameSDKCallback c) {
        payCallback = c;
        return this;
    }

    public SQGamesSdk setLogoutCallback(BaseGameSDKCallback c) {
        logoutCallback = c;
        return this;
    }

    public SQGamesSdk setExitCallback(BaseGameSDKCallback c) {
        exitCallback = c;
        return this;
    }

    public void sdkInit(Activity activity) {
        inited = true;
        user = null;
        initCallback.onSuccess(0, new Bundle());
    }

    public void sdkLogin(final Activity activity) {
        if (!inited) {
            loginCallback.onFailure(-1, "not initialised");
            return;
        }
        user = StandIn.deviceAccount(activity);
        Bundle b = new Bundle();
        b.putString("username", user);
        b.putString("token", StandIn.newToken(activity));
        b.putBoolean("isAdult", true);
        loginCallback.onSuccess(0, b);
        StandIn.showFloat(activity, "账号", () -> StandIn.confirm(activity, "账号", "注销当前账号？", () -> {
            user = null;
            StandIn.hideFloat(activity);
            logoutCallback.onSuccess(0, new Bundle());
        }, null));
    }

    public void sdkGamePay(Activity activity, PayInfo payInfo) {
        if (user != null && StandIn.paid) {
            payCallback.onSuccess(0, new Bundle());
        } else {
            payCallback.onFailure(-1, "未支付 " + payInfo);
        }
    }

    public void sdkReportRoleInfo(Activity activity, GameRoleInfo info) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
