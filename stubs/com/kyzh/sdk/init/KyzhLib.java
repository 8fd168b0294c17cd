/*
 * Stand-in for the kyzh channel SDK (com.kyzh.sdk.init), used by SdkImplXiaoBingGame: init needs
 * the app id and both keys, login and account switch answer this device's account, the bound
 * float button logs out, pay answers unpaid unless a test has set standin.StandIn.paid.
 */
package com.kyzh.sdk.init;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.kyzh.sdk.listener.AccountListener;
import com.kyzh.sdk.listener.ChangeAccountListener;
import com.kyzh.sdk.listener.LogoutListener;
import com.kyzh.sdk.listener.PayListener;
import com.kyzh.sdk.listener.PushRoleListener;
import com.kyzh.sdk.listener.initListener;

import standin.StandIn;

public class KyzhLib {
    private static Activity activity;
    private static String uid;
    private static LogoutListener logoutListener;

    public static void init(Activity act, String appId, String loginKey, String payKey, boolean landscape,
            initListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(loginKey) || TextUtils.isEmpty(payKey)) {
            listener.error();
            return;
        }
        activity = act;
        listener.success();
    }

    public static void startLoginDialog(boolean autoLogin, AccountListener listener) {
        if (activity == null) {
            listener.error("未初始化");
            return;
        }
        uid = StandIn.deviceAccount(activity);
        listener.success(StandIn.newToken(activity), uid);
    }

    public static void changeAccount(boolean autoLogin, ChangeAccountListener listener) {
        if (activity == null) {
            listener.error("未初始化");
            return;
        }
        uid = StandIn.deviceAccount(activity);
        listener.success(StandIn.newToken(activity), uid);
    }

    public static void bindFloatView(final Activity act) {
        StandIn.showFloat(act, "账号", () -> StandIn.confirm(act, "账号", "注销当前账号?", () -> {
            uid = null;
            StandIn.hideFloat(act);
            if (logoutListener != null) {
                logoutListener.success();
            }
        }, null));
    }

    /** keeps the logout listener and shows the float button again while logged in */
    public static void onResume(Activity act, LogoutListener listener) {
        logoutListener = listener;
        if (uid != null) {
            bindFloatView(act);
        }
    }

    public static void pushRoleInfo(String roleName, String roleId, String roleLevel, String fighting, String serverId,
            String serverName, PushRoleListener listener) {
        if (uid == null) {
            listener.error("未登录");
        } else {
            listener.success();
        }
    }

    public static void startPay(Activity act, String cpOrderId, String serverId, String money, String extInfo,
            PayListener listener) {
        if (StandIn.paid) {
            listener.success(cpOrderId);
            return;
        }
        String msg = "未支付 " + cpOrderId + " " + money;
        Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
        listener.error(msg);
    }
}
