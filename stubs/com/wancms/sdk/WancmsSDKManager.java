/*
 * Stand-in for the wancms channel SDK (com.wancms.sdk), used by the SdkImplZhongYou family: login
 * answers this device's account, the float button logs out, the exit dialog closes the game and
 * pay answers unpaid unless a test has set standin.StandIn.paid.
 */
package com.wancms.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import standin.StandIn;

public class WancmsSDKManager {
    private static WancmsSDKManager instance;
    private Activity activity;

    public static WancmsSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new WancmsSDKManager();
        }
        if (context instanceof Activity) {
            instance.activity = (Activity) context;
        }
        return instance;
    }

    public void showLogin(Context context, boolean quickLogin, OnLoginListener listener) {
        showLogin(context, listener);
    }

    public void showLogin(Context context, OnLoginListener listener) {
        LogincallBack back = new LogincallBack();
        back.username = StandIn.deviceAccount(context);
        back.logintime = System.currentTimeMillis() / 1000;
        back.sign = StandIn.newToken(context);
        listener.loginSuccess(back);
    }

    public void showFloatView(final OnLogoutListener listener) {
        StandIn.showFloat(activity, "账号", () -> StandIn.confirm(activity, "账号", "注销当前账号?", () -> {
            StandIn.hideFloat(activity);
            listener.logoutSuccess(new LogoutcallBack());
        }, null));
    }

    public void removeFloatView() {
        StandIn.hideFloat(activity);
    }

    /** accepted: there is no channel server to report the role to */
    public void setRoleDate(Context context, String roleId, String roleName, String roleLevel, String serverId,
            String serverName, String extra) {
    }

    public void showPay(Activity activity, String roleId, String money, String serverId, String productName,
            String productDesc, String attach, OnPaymentListener listener) {
        if (StandIn.paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
            return;
        }
        Toast.makeText(activity, "未支付 " + attach + " " + money, Toast.LENGTH_SHORT).show();
        listener.paymentError(new PaymentErrorMsg());
    }

    /** the SDK's exit dialog: yes closes the game */
    public void showdialog() {
        StandIn.confirm(activity, "退出", "确定退出游戏?", activity::finish, null);
    }

    public void ReStartServer() {
    }

    public void recycle() {
        StandIn.hideFloat(activity);
        instance = null;
    }
}
