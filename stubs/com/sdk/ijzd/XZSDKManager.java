/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): sign-in with this device's account (the sign is a
 * fresh token for it), role reports, a float view whose logout fires the OnLogoutListener, and
 * billing that answers unpaid unless a test set standin.StandIn.paid.
 */
package com.sdk.ijzd;

import android.app.Activity;
import android.content.Context;

import com.sdk.ijzd.domain.LoginErrorMsg;
import com.sdk.ijzd.domain.LogincallBack;
import com.sdk.ijzd.domain.LogoutcallBack;
import com.sdk.ijzd.domain.OnLoginListener;
import com.sdk.ijzd.domain.OnLogoutListener;
import com.sdk.ijzd.domain.OnPaymentListener;
import com.sdk.ijzd.domain.PaymentCallbackInfo;
import com.sdk.ijzd.domain.PaymentErrorMsg;

import standin.SdkSession;

public class XZSDKManager extends SdkSession {
    private static XZSDKManager instance;
    /** the last role report: role id, name, level, server id, server name */
    public String[] role;

    public static XZSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new XZSDKManager();
        }
        if (context instanceof Activity) {
            instance.activity = (Activity) context;
        }
        return instance;
    }

    public void showLogin(Activity activity, boolean autoLogin, OnLoginListener listener) {
        if (activity == null) {
            listener.loginError(new LoginErrorMsg("no activity"));
            return;
        }
        LogincallBack back = new LogincallBack();
        back.logintime = System.currentTimeMillis() / 1000;
        back.sign = signIn(activity);
        back.username = account;
        listener.loginSuccess(back);
    }

    public void setRoleDate(Activity activity, String roleId, String roleName, String roleLevel, String zoneId,
            String zoneName, String extra) {
        if (account != null) {
            role = new String[] {roleId, roleName, roleLevel, zoneId, zoneName};
        }
    }

    public void showPay(Activity activity, String roleId, String money, String serverId, String productName,
            String productDesc, String attach, OnPaymentListener listener) {
        if (account == null) {
            listener.paymentError(new PaymentErrorMsg("未登录"));
            return;
        }
        bill(activity, "订单 " + attach + " 金额 " + money, () -> {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.money = money;
            listener.paymentSuccess(info);
        }, () -> listener.paymentError(new PaymentErrorMsg("未支付")));
    }

    public void showFloatView(final OnLogoutListener listener) {
        if (account == null || activity == null) {
            return;
        }
        showFloat("用户中心", "用户中心", "账号 " + account + "，注销登录？", () -> {
            signOut();
            listener.logoutSuccess(new LogoutcallBack());
        });
    }

    public void hideFloatView() {
        hideFloat();
    }

    public void recycle() {
        hideFloatView();
    }
}
