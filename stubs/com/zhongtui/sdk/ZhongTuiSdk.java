/*
 * Stand-in for the ZhongHeng channel SDK (com.zhongtui.sdk): init with the game's app id and
 * client key, sign-in with a token for this device's account, role reports, a float view whose
 * logout fires the logout listener, and billing that answers unpaid unless a test set
 * standin.StandIn.paid.
 */
package com.zhongtui.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.zhongtui.sdk.bean.PayParams;
import com.zhongtui.sdk.bean.RoleInfo;
import com.zhongtui.sdk.callback.InitCallback;
import com.zhongtui.sdk.callback.LoginCallback;
import com.zhongtui.sdk.callback.PayCallback;
import com.zhongtui.sdk.listener.OnSdkLogoutListener;

import standin.StandIn;

public class ZhongTuiSdk {
    private OnSdkLogoutListener logoutListener;
    private boolean ready;
    private String user;
    /** the last role report */
    public RoleInfo role;

    public void registerSdkLogoutListener(OnSdkLogoutListener listener) {
        logoutListener = listener;
    }

    public void init(Activity activity, String appId, String clientKey, InitCallback callback) {
        user = null;
        ready = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(clientKey);
        if (ready) {
            callback.onInitSucceed();
        } else {
            callback.onInitFailed("AppID 或 ClientKey 未配置");
        }
    }

    public void login(final Activity activity, LoginCallback callback) {
        if (!ready) {
            callback.onLoginFailed("未初始化");
            return;
        }
        user = StandIn.deviceAccount(activity);
        callback.onLoginSucceed(user, StandIn.newToken(activity));
        StandIn.showFloat(activity, "用户中心", () -> StandIn.confirm(activity, "用户中心", "账号 " + user + "，注销登录？",
                () -> {
                    user = null;
                    StandIn.hideFloat(activity);
                    logoutListener.onSdkLogout();
                }, null));
    }

    public void submitExtraData(RoleInfo info) {
        if (user != null) {
            role = info;
        }
    }

    public void pay(Activity activity, PayParams params, PayCallback callback) {
        if (user == null) {
            callback.onPayFail("未登录");
            return;
        }
        Toast.makeText(activity, "订单 " + params.extension + " 金额 " + params.amount
                + (StandIn.paid ? " 已支付" : " 未支付"), Toast.LENGTH_SHORT).show();
        if (StandIn.paid) {
            callback.onPaySuccess();
        } else {
            callback.onPayFail("未支付");
        }
    }

    public void onStop() {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy() {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions) {
    }
}
