/*
 * Stand-in for the kyzh channel SDK, version 2 (com.kyzh.sdk2.init), used by the SdkImplZhuoYue
 * family: init needs the app id and both keys, login answers this device's account, role reports
 * need a login, pay answers unpaid unless a test has set standin.StandIn.paid.
 */
package com.kyzh.sdk2.init;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.PayListener;

import standin.StandIn;

public class KyzhLib {
    private static Activity activity;
    private static String uid;

    public static void init(Activity act, String appId, String loginKey, String payKey, boolean landscape,
            boolean showFloat, InitListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(loginKey) || TextUtils.isEmpty(payKey)) {
            listener.error();
            return;
        }
        activity = act;
        listener.success();
    }

    public static void startLogin(AccountListener listener) {
        if (activity == null) {
            listener.error("未初始化");
            return;
        }
        uid = StandIn.deviceAccount(activity);
        listener.success(StandIn.newToken(activity), uid);
    }

    public static void pushRoleInfo(String roleName, String roleId, String roleLevel, String fighting, String serverId,
            String serverName, GuestLoginListener listener) {
        if (uid == null) {
            listener.error("未登录");
        } else {
            listener.success();
        }
    }

    public static void startPay(Activity act, String cpOrderId, String serverId, String money, String role,
            String extInfo, PayListener listener) {
        if (StandIn.paid) {
            listener.success(cpOrderId);
            return;
        }
        String msg = "未支付 " + cpOrderId + " " + money;
        Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
        listener.error(msg);
    }
}
