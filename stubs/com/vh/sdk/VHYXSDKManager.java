/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): sign-in with this device's account (the sign is a
 * fresh token for it), role reports, a float view whose logout fires the OnLogoutListener, and
 * billing that answers unpaid unless a test set standin.StandIn.paid.
 */
package com.vh.sdk;

import android.app.Activity;
import android.content.Context;

import com.vh.sdk.domain.LoginErrorMsg;
import com.vh.sdk.domain.LogincallBack;
import com.vh.sdk.domain.LogoutcallBack;
import com.vh.sdk.domain.OnLoginListener;
import com.vh.sdk.domain.OnLogoutListener;
import com.vh.sdk.domain.OnPaymentListener;
import com.vh.sdk.domain.PaymentCallbackInfo;
import com.vh.sdk.domain.PaymentErrorMsg;

import standin.SdkSession;

public class VHYXSDKManager extends SdkSession {
    private static VHYXSDKManager instance;
    /** the last role report: role id, name, level, server id, server name */
    public String[] role;

    public static VHYXSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new VHYXSDKManager();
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
