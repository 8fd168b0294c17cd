/*
 * Stand-in for the com.huosdk.gamesdk channel SDK (SdkImplFeiYu family), not the real SDK: signs
 * in this device's account, shows a plain float button after sign-in (tap: log out), checks the
 * reported role, and has a plain cashier that answers unpaid unless standin.StandIn.paid is set.
 */
package com.huosdk.gamesdk;

import android.app.Activity;

import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

import standin.SdkSession;

public class HuoSdkManager extends SdkSession {
    private static HuoSdkManager instance;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;

    public static synchronized HuoSdkManager getInstance() {
        if (instance == null) {
            instance = new HuoSdkManager();
        }
        return instance;
    }

    public void applyPermissionWithInitSdk(Activity activity, OnInitSdkListener listener) {
        init(activity, () -> listener.initSuccess("200", "init ok"), () -> listener.initError("-1", "no activity"));
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    /** the plain float button has a fixed place */
    public void setFloatInitXY(int x, int y) {
    }

    /** signs in this device's account (refused before init) and shows the float button */
    public void showLogin(boolean quick) {
        if (activity == null) {
            loginListener.loginError(new LoginErrorMsg(-1, "sdk not initialised"));
            return;
        }
        LogincallBack callBack = new LogincallBack();
        callBack.user_token = signIn(activity);
        callBack.mem_id = account;
        showFloat("账号", "账号 " + account, "注销登录?", () -> logout(1));
        loginListener.loginSuccess(callBack);
    }

    public void switchAccount() {
        logout(2);
    }

    private void logout(int type) {
        if (signOut()) {
            logoutListener.logoutSuccess(type, "200", "logout ok");
        } else {
            logoutListener.logoutError(type, "-1", "not logged in");
        }
    }

    public void setRole(RoleInfo info, SubmitRoleInfoCallBack callBack) {
        if (account == null || info.role_id == null || info.server_id == null) {
            callBack.submitFail("not logged in or no role/server id");
            return;
        }
        callBack.submitSuccess();
    }

    /** the cashier: refused when signed out, else shows the order; paying answers unpaid unless StandIn.paid */
    public void showPay(final CustomPayParam param, final OnPaymentListener listener) {
        if (account == null) {
            listener.paymentError(new PaymentErrorMsg(-1, "not logged in"));
            return;
        }
        cashier(param.toString(), () -> {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.cp_order_id = param.cp_order_id;
            info.money = param.product_price;
            listener.paymentSuccess(info);
        }, () -> listener.paymentError(new PaymentErrorMsg(-1, "pay failed")),
                () -> listener.paymentError(new PaymentErrorMsg(-2, "pay cancelled")));
    }

    public void recycle() {
        hideFloat();
        instance = null;
    }
}
