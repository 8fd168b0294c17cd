/*
 * Stand-in for the TianYu channel SDK (com.tygrm.sdk): init, sign-in with this device's account,
 * a float user center whose logout fires onLogout, role reports, and billing that answers unpaid
 * unless a test set standin.StandIn.paid.
 */
package com.tygrm.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;

import standin.StandIn;

public class TYRSDK {
    private static final TYRSDK INSTANCE = new TYRSDK();
    private Activity activity;
    private TYRSDKListener listener;
    private TYRLoginBean user;
    /** the last role report, as the SDK would send it to its server */
    public TYRUploadInfo roleInfo;

    public static TYRSDK getInstance() {
        return INSTANCE;
    }

    public void TYRInit(Activity activity, TYRSDKListener listener) {
        this.activity = activity;
        this.listener = listener;
        user = null;
        listener.onInitChange(activity == null ? 0 : 1, activity == null ? "no activity" : "ok");
    }

    public void login() {
        if (listener == null) {
            return;
        }
        if (activity == null) {
            listener.onLoginChange(3, null);
            return;
        }
        user = new TYRLoginBean(StandIn.deviceAccount(activity), StandIn.newToken(activity));
        listener.onLoginChange(2, user);
        StandIn.showFloat(activity, "用户中心", () -> StandIn.confirm(activity, "用户中心",
                "账号 " + user.getsID() + "，注销登录？", () -> {
                    user = null;
                    StandIn.hideFloat(activity);
                    listener.onLogout();
                }, null));
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        if (user != null) {
            roleInfo = info;
        }
    }

    public void pay(TYRPayGameParams params) {
        if (listener == null || user == null) {
            return;
        }
        boolean ok = StandIn.paid;
        Toast.makeText(activity, "订单 " + params.cporder_sn + " 金额 " + params.amount + (ok ? " 已支付" : " 未支付"),
                Toast.LENGTH_SHORT).show();
        listener.onPayResult(ok ? 4 : 5, new TYRPayBean(params.cporder_sn));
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

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        StandIn.hideFloat(activity);
    }

    public void onNewIntent(Intent intent, Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }
}
