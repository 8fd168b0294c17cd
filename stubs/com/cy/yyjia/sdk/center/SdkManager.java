/*
 * Stand-in for the JiaJia (com.cy.yyjia.sdk) channel SDK (not the real SDK): login answers this
 * device's account, the float button offers logout, the exit dialog is a plain confirm, and pay
 * answers unpaid (cancel) unless a test has set standin.StandIn.paid.
 */
package com.cy.yyjia.sdk.center;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;

import standin.StandIn;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    /** the last order handed to pay: "cpOrderId money goodsId" */
    public static String lastPay;

    private Activity activity;
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private PayListener payListener;
    private ExitGameListener exitListener;
    private String uid;
    private String sessionId;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void setInitListener(InitListener l) {
        initListener = l;
    }

    public void setLoginListener(LoginListener l) {
        loginListener = l;
    }

    public void setLogoutListener(LogoutListener l) {
        logoutListener = l;
    }

    public void setPayListener(PayListener l) {
        payListener = l;
    }

    public void setExitGameListener(ExitGameListener l) {
        exitListener = l;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Activity activity) {
        this.activity = activity;
        uid = null;
        if (initListener != null) {
            // answers after init has returned, as the SDK does after its own work
            new Handler(Looper.getMainLooper()).post(initListener::onSuccess);
        }
    }

    public void onCreate(Activity activity) {
    }

    public void login() {
        if (activity == null) {
            loginListener.onError("not initialised");
            return;
        }
        uid = StandIn.deviceAccount(activity);
        sessionId = StandIn.newToken(activity);
        loginListener.onSuccess();
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void uploadRole(String roleId, String roleName, String roleLevel, String serverId) {
    }

    public void pay(String server, String role, String goodsId, String goodsName, String money,
            String cpOrderId, String ext) {
        lastPay = cpOrderId + " " + money + " " + goodsId;
        if (uid == null) {
            payListener.onError();
        } else if (StandIn.paid) {
            payListener.onSuccess(cpOrderId, money);
        } else {
            payListener.onCancel();
        }
    }

    public void showFloatView(final Activity activity) {
        StandIn.showFloat(activity, "账号", () -> StandIn.confirm(activity, "账号", "注销当前账号？", () -> {
            uid = null;
            StandIn.hideFloat(activity);
            logoutListener.onSuccess();
        }, () -> logoutListener.onCancel()));
    }

    public void hideFloatView(Activity activity) {
        StandIn.hideFloat(activity);
    }

    public void exitDialog() {
        StandIn.confirm(activity, "退出", "确定退出游戏？", () -> exitListener.onSuccess(),
                () -> exitListener.onCancel());
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void requestPermission(int requestCode, String[] permissions, int[] grantResults) {
    }
}
