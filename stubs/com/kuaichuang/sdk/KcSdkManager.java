/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): sign-in with this device's account (the sign is a
 * fresh token for it), role reports, a float view whose logout fires the OnLogoutListener, and
 * billing that answers unpaid unless a test set standin.StandIn.paid.
 */
package com.kuaichuang.sdk;

import android.app.Activity;
import android.content.Context;

import com.kuaichuang.sdk.domain.LoginErrorMsg;
import com.kuaichuang.sdk.domain.LogincallBack;
import com.kuaichuang.sdk.domain.LogoutcallBack;
import com.kuaichuang.sdk.domain.OnLoginListener;
import com.kuaichuang.sdk.domain.OnLogoutListener;
import com.kuaichuang.sdk.domain.OnPaymentListener;
import com.kuaichuang.sdk.domain.PaymentCallbackInfo;
import com.kuaichuang.sdk.domain.PaymentErrorMsg;

import standin.SdkSession;

public class KcSdkManager extends SdkSession {
    private static KcSdkManager instance;
    /** the last role report: role id, name, level, server id, server name */
    public String[] role;

    public static KcSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new KcSdkManager();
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

    public void removeFloatView() {
        hideFloat();
    }

    public void recycle() {
        removeFloatView();
    }
}
