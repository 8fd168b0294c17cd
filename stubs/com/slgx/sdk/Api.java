/*
 * Stand-in for the HaiYang (com.slgx.sdk) channel SDK (not the real SDK): login answers this
 * device's account (1001 with a uid/token map) and shows a float button whose logout answers the
 * same listener (1002), role reports are accepted, and pay answers unpaid (2002) unless a test has
 * set standin.StandIn.paid.
 */
package com.slgx.sdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import standin.StandIn;

public class Api {
    private static final Api INSTANCE = new Api();
    /** the last order handed to pay, as JSON */
    public static String lastPay;

    private String uid;

    public interface OnListener {
        void onListener(int code, String msg, Object args);
    }

    public static Api Instance() {
        return INSTANCE;
    }

    public void login(final Activity activity, final OnListener l) {
        uid = StandIn.deviceAccount(activity);
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("token", StandIn.newToken(activity));
        l.onListener(1001, "login", data);
        StandIn.showFloat(activity, "账号", () -> StandIn.confirm(activity, "账号", "注销当前账号？", () -> {
            uid = null;
            StandIn.hideFloat(activity);
            l.onListener(1002, "logout", null);
        }, null));
    }

    public void role(Activity activity, JSONObject role, OnListener l) {
        l.onListener(uid != null ? 3001 : 3002, uid != null ? "ok" : "not logged in", null);
    }

    public void pay(Activity activity, JSONObject order, OnListener l) {
        lastPay = order.toString();
        if (uid != null && StandIn.paid) {
            l.onListener(2001, "paid", null);
        } else {
            l.onListener(2002, "未支付", null);
        }
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
