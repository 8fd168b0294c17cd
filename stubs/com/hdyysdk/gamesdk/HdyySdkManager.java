/*
 * Stand-in for the com.hdyysdk.gamesdk channel SDK (SdkImplZhongYouV2), not the real SDK: signs
 * in this device's account, shows a plain float button after sign-in (tap: log out), checks the
 * reported role, and has a plain cashier that answers unpaid unless standin.StandIn.paid is set.
 */
package com.hdyysdk.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hdyysdk.gamesdk.listener.OnInitSdkListener;
import com.hdyysdk.gamesdk.listener.OnLoginListener;
import com.hdyysdk.gamesdk.listener.OnLogoutListener;
import com.hdyysdk.gamesdk.listener.OnPaymentListener;
import com.hdyysdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.hdyysdk.gamesdk.model.CustomPayParam;
import com.hdyysdk.gamesdk.model.LoginErrorMsg;
import com.hdyysdk.gamesdk.model.LogincallBack;
import com.hdyysdk.gamesdk.model.PaymentCallbackInfo;
import com.hdyysdk.gamesdk.model.PaymentErrorMsg;
import com.hdyysdk.gamesdk.model.RoleInfo;

import standin.StandIn;

public class HdyySdkManager {
    private static HdyySdkManager instance;
    private Activity activity;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private String memId;

    public static synchronized HdyySdkManager getInstance() {
        if (instance == null) {
            instance = new HdyySdkManager();
        }
        return instance;
    }

    public void applyPermissionWithInitSdk(Activity activity, OnInitSdkListener listener) {
        if (activity == null) {
            listener.initError("-1", "no activity");
            return;
        }
        this.activity = activity;
        // answers after init has returned, as the SDK does after its own work
        new Handler(Looper.getMainLooper()).post(() -> listener.initSuccess("200", "init ok"));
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
        memId = StandIn.deviceAccount(activity);
        LogincallBack callBack = new LogincallBack();
        callBack.mem_id = memId;
        callBack.user_token = StandIn.newToken(activity);
        StandIn.showFloat(activity, "账号", () -> StandIn.confirm(activity, "账号 " + memId, "注销登录?",
                () -> logout(1), null));
        loginListener.loginSuccess(callBack);
    }

    public void switchAccount() {
        logout(2);
    }

    private void logout(int type) {
        if (memId == null) {
            logoutListener.logoutError(type, "-1", "not logged in");
            return;
        }
        memId = null;
        StandIn.hideFloat(activity);
        logoutListener.logoutSuccess(type, "200", "logout ok");
    }

    public void setRole(RoleInfo info, SubmitRoleInfoCallBack callBack) {
        if (memId == null || info.role_id == null || info.server_id == null) {
            callBack.submitFail("not logged in or no role/server id");
            return;
        }
        callBack.submitSuccess();
    }

    /** the cashier: refused when signed out, else shows the order; paying answers unpaid unless StandIn.paid */
    public void showPay(final CustomPayParam param, final OnPaymentListener listener) {
        if (memId == null) {
            listener.paymentError(new PaymentErrorMsg(-1, "not logged in"));
            return;
        }
        StandIn.confirm(activity, "支付", param.toString(), () -> {
            if (StandIn.paid) {
                PaymentCallbackInfo info = new PaymentCallbackInfo();
                info.cp_order_id = param.cp_order_id;
                info.money = param.product_price;
                listener.paymentSuccess(info);
            } else {
                listener.paymentError(new PaymentErrorMsg(-1, "pay failed"));
            }
        }, () -> listener.paymentError(new PaymentErrorMsg(-2, "pay cancelled")));
    }

    public void recycle() {
        if (activity != null) {
            StandIn.hideFloat(activity);
        }
        instance = null;
    }
}
