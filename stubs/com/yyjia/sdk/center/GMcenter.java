/*
 * Stand-in for the HaoYu (com.yyjia.sdk) channel SDK (not the real SDK): onCreate answers the
 * init listener, checkLogin signs in this device's account (session id from getSid), the float
 * button offers logout, the exit dialog is a plain confirm, role reports are kept with their sign,
 * and pay answers unpaid (payGoBack) unless a test has set standin.StandIn.paid.
 */
package com.yyjia.sdk.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yyjia.sdk.listener.ExitGameListener;
import com.yyjia.sdk.listener.InitListener;
import com.yyjia.sdk.listener.LoginListener;
import com.yyjia.sdk.listener.PayListener;

import standin.StandIn;

public class GMcenter {
    private static GMcenter instance;
    /** the sign of the last role report */
    public static String lastRoleSign;
    /** the last order handed to pay: "cpOrderId money goodsId" */
    public static String lastPay;

    private final Context context;
    private LoginListener loginListener;
    private InitListener initListener;
    private ExitGameListener exitListener;
    private boolean inited;
    private String sid;

    private GMcenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GMcenter getInstance(Context context) {
        if (instance == null) {
            instance = new GMcenter(context);
        }
        return instance;
    }

    public void setLoginListener(LoginListener l) {
        loginListener = l;
    }

    public void setInitListener(InitListener l) {
        initListener = l;
    }

    public void setExitGameListener(ExitGameListener l) {
        exitListener = l;
    }

    public void onCreate(Activity activity) {
        inited = true;
        initListener.onSuccess(0);
    }

    public void checkLogin() {
        if (!inited) {
            loginListener.loginSuccessed("0");
            return;
        }
        sid = StandIn.newToken(context);
        loginListener.loginSuccessed("1");
    }

    public String getSid() {
        return sid;
    }

    public void submitRoleInfo(String serverId, String serverName, String roleId, String roleName, String level,
            String createTime, String power, String sign) {
        lastRoleSign = sign;
    }

    public void pay(Activity activity, String server, String role, String goodsId, String goodsName, String money,
            String cpOrderId, String ext, PayListener l) {
        lastPay = cpOrderId + " " + money + " " + goodsId;
        if (sid != null && StandIn.paid) {
            l.paySuccessed("1", cpOrderId);
        } else {
            l.payGoBack();
        }
    }

    public void showFloatingView(final Activity activity) {
        if (sid == null) {
            return;
        }
        StandIn.showFloat(activity, "账号", () -> StandIn.confirm(activity, "账号", "注销当前账号？", () -> {
            sid = null;
            StandIn.hideFloat(activity);
            loginListener.logoutSuccessed("1");
        }, null));
    }

    public void hideFloatingView(Activity activity) {
        StandIn.hideFloat(activity);
    }

    public void exitDialog(Activity activity) {
        StandIn.confirm(activity, "退出", "确定退出游戏？", () -> exitListener.onSuccess(),
                () -> exitListener.onCancel());
    }

    public void exitGame(Activity activity) {
        activity.finish();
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

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
