/*
 * Stand-in for the 8U (com.junyu.sdk) channel SDK (not the real SDK): init needs the app id,
 * login and switch answer this device's account, the float button offers logout, exit is a plain
 * confirm, and pay answers unpaid (cancel) unless a test has set standin.StandIn.paid.
 */
package com.junyu.sdk;

import android.app.Activity;
import android.content.Intent;

import com.junyu.sdk.beans.OrderInfo;
import com.junyu.sdk.beans.RoleInfo;
import com.junyu.sdk.beans.UserInfo;
import com.junyu.sdk.interfaces.ISdkResultListener;

import standin.StandIn;

/**
 * One shared instance keeps the listener, the init flag and the signed-in user. Call
 * setSDKListener first, because every answer goes to that listener. Then call init with a
 * non-empty app id. Login and switchAccount store a fresh device user, and confirming logout from
 * the float button clears it. Pay fails without a user, succeeds only when StandIn.paid is set,
 * and otherwise cancels. The lifecycle methods do nothing.
 */
public class Game8USDK {
    private static final Game8USDK INSTANCE = new Game8USDK();
    /** the last order handed to pay: "cpOrderId money productId uid" */
    public static String lastPay;

    private ISdkResultListener listener;
    private boolean inited;
    private UserInfo user;

    public static Game8USDK getInstance() {
        return INSTANCE;
    }

    public void setSDKListener(ISdkResultListener l) {
        listener = l;
    }

    public void init(String appId, Activity activity) {
        inited = appId != null && !appId.isEmpty();
        user = null;
        if (inited) {
            listener.onInitSuccess();
        } else {
            listener.onInitFailed("appid missing");
        }
    }

    public void onCreate(Activity activity) {
    }

    private UserInfo signIn(Activity activity) {
        user = new UserInfo(StandIn.deviceAccount(activity), StandIn.newToken(activity));
        return user;
    }

    public void login(Activity activity) {
        if (!inited) {
            listener.onLoginFailed("not initialised");
            return;
        }
        listener.onLoginSuccess(signIn(activity));
    }

    public void switchAccount(Activity activity) {
        if (!inited) {
            listener.onSwitchAccountFailed("not initialised");
            return;
        }
        listener.onSwitchAccountSuccess(signIn(activity));
    }

    public void showFloatWindow(final Activity activity) {
        StandIn.showFloat(activity, "8U", () -> StandIn.confirm(activity, "8U", "注销当前账号？", () -> {
            user = null;
            StandIn.hideFloat(activity);
            listener.onLogoutSuccess();
        }, null));
    }

    public void hideFloatWindow(Activity activity) {
        StandIn.hideFloat(activity);
    }

    public boolean isSupportExitDialog() {
        return true;
    }

    public void exit(Activity activity) {
        StandIn.confirm(activity, "退出", "确定退出游戏？", () -> listener.onExitSuccess(), null);
    }

    public void setRoleInfo(RoleInfo info, int type, Activity activity) {
        if (user != null) {
            listener.onSetRoleInfoSuccess();
        } else {
            listener.onSetRoleInfoFailed("not logged in");
        }
    }

    public void pay(OrderInfo order, Activity activity) {
        lastPay = order.toString();
        if (user == null) {
            listener.onPayFailed(order.cpOrderId(), "not logged in");
        } else if (StandIn.paid) {
            listener.onPaySuccess(order.cpOrderId(), null, "paid");
        } else {
            listener.onPayCancel(order.cpOrderId());
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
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

    public void onNewIntent(Intent intent) {
    }
}
