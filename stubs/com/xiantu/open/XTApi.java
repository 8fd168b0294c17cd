/*
 * Stand-in for the 3011 (com.xiantu.open) channel SDK (not the real SDK): login answers this
 * device's account (code 1) and shows a float button offering logout (code -5), role reports are
 * accepted, pay answers unpaid through PayCallback unless a test has set standin.StandIn.paid, and
 * the lifecycle calls it gets are noted.
 */
package com.xiantu.open;

import android.app.Activity;
import android.app.Application;

import standin.StandIn;

public class XTApi {
    private static final XTApi INSTANCE = new XTApi();

    /** the answer to the last pay: "unpaid cpNumber price productName roleId" */
    public static String lastPay;

    private XTOption option;
    private Activity activity;
    private XTLoginCallback loginCallback;
    private XTLogoutCallback logoutCallback;
    private String uid;

    public static XTApi getInstance() {
        return INSTANCE;
    }

    public void setOption(Application app, XTOption option) {
        this.option = option;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        uid = null;
    }

    public void setLoginCallback(XTLoginCallback c) {
        loginCallback = c;
    }

    public void setLogoutCallback(XTLogoutCallback c) {
        logoutCallback = c;
    }

    public void setOnlineTimeCallback(XTOnlineTimeCallback c) {
    }

    public void setAuthenticationCallback(XTAuthenticationCallback c) {
    }

    public void setExitProgressCallback(XTExitProgressCallback c) {
    }

    public void login() {
        if (option == null || activity == null) {
            loginCallback.onFinish(new XTUserResult(-1, null, null));
            return;
        }
        uid = StandIn.deviceAccount(activity);
        loginCallback.onFinish(new XTUserResult(1, uid, StandIn.newToken(activity)));
        final Activity loginActivity = activity;
        StandIn.showFloat(loginActivity, "3011", () -> StandIn.confirm(loginActivity, "3011", "注销当前账号？", () -> {
            uid = null;
            StandIn.hideFloat(loginActivity);
            logoutCallback.onCallback(new XTExitResult(-5));
        }, null));
    }

    public void setUserPlayerCharacters(UpdateRoleInfo info) {
    }

    public void startPay(Activity activity, OrderInfo order, PayCallback callback) {
        lastPay = (uid != null && StandIn.paid ? "paid " : "unpaid ") + order;
        callback.callback(lastPay);
    }

    /** the lifecycle calls the SDK got, in order */
    public static String cycles = "";

    public void onStart() {
        cycles += "start ";
    }

    public void onResume() {
        cycles += "resume ";
    }

    public void onPause() {
        cycles += "pause ";
    }

    public void onStop() {
        cycles += "stop ";
    }

    public void onRestart() {
        cycles += "restart ";
    }

    public void onDestroy() {
        cycles += "destroy ";
    }
}
