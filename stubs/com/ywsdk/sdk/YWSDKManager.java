/*
 * Stand-in for the YiWan channel SDK (com.ywsdk.sdk): sign-in with a token for this device's
 * account, an exit dialog, and billing that answers unpaid unless a test set
 * standin.StandIn.paid.
 */
package com.ywsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.ywsdk.sdk.listener.LoginResultParam;
import com.ywsdk.sdk.listener.OnExitCallback;
import com.ywsdk.sdk.listener.OnLoginCallback;
import com.ywsdk.sdk.listener.OnPayCallback;
import com.ywsdk.sdk.listener.PayParam;

import standin.StandIn;

public class YWSDKManager {
    private static final YWSDKManager INSTANCE = new YWSDKManager();
    private boolean created;
    private String user;

    public static YWSDKManager getInstance(Context context) {
        return INSTANCE;
    }

    public void initApplication(Application application) {
    }

    public void onCreate(Activity activity) {
        created = true;
        user = null;
    }

    public void login(Activity activity, boolean autoLogin, OnLoginCallback callback) {
        if (!created) {
            callback.onLoginFailure(-1, "未初始化");
            return;
        }
        LoginResultParam param = new LoginResultParam();
        param.username = user = StandIn.deviceAccount(activity);
        param.token = StandIn.newToken(activity);
        callback.onLoginSuccess(param);
    }

    public void pay(Activity activity, PayParam param, OnPayCallback callback) {
        if (user == null) {
            callback.payError(-1, "未登录");
            return;
        }
        Toast.makeText(activity, "订单 " + param.attach + " 金额 " + param.money + (StandIn.paid ? " 已支付" : " 未支付"),
                Toast.LENGTH_SHORT).show();
        if (StandIn.paid) {
            callback.paySuccess((int) Math.round(Double.parseDouble(param.money) * 100));
        } else {
            callback.payError(-2, "未支付");
        }
    }

    public void exit(Activity activity, OnExitCallback callback) {
        StandIn.confirm(activity, "退出游戏", "确定退出游戏吗？", callback::success, callback::fail);
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        created = false;
    }
}
