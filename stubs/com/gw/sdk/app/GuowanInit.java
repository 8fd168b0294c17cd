/*
 * Stand-in for the NanJingHongChu channel SDK (com.gw.sdk): sign-in with a token for this
 * device's account, role reports, a float view whose switch-account fires the UserCenterCallback,
 * an exit dialog, and billing that answers unpaid unless a test set standin.StandIn.paid.
 */
package com.gw.sdk.app;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.gw.sdk.callback.CancelCallback;
import com.gw.sdk.callback.LoginCallback;
import com.gw.sdk.callback.PayResultCallBack;
import com.gw.sdk.callback.UploadRoleCallback;
import com.gw.sdk.callback.UserCenterCallback;

import standin.StandIn;

public class GuowanInit {
    private static final GuowanInit INSTANCE = new GuowanInit();
    private Activity activity;
    private String appId;
    private String token;
    private UserCenterCallback userCenter;

    public static GuowanInit getInstance() {
        return INSTANCE;
    }

    public void initGwApp(Application application) {
    }

    public void switchBack(UserCenterCallback callback) {
        userCenter = callback;
    }

    public void init(Activity activity) {
        this.activity = activity;
        token = null;
    }

    public void setValues(Activity activity, String appId, String loginKey, String payKey) {
        this.appId = appId;
    }

    public void login(LoginCallback callback) {
        if (activity == null || appId == null) {
            callback.setLoginSuccess(null, 1);
            return;
        }
        token = StandIn.newToken(activity);
        callback.setLoginSuccess(token, 0);
    }

    public void switchAccount(LoginCallback callback) {
        token = null;
        hideFloatWindow();
        login(callback);
    }

    public void uploadRoleInfo(Activity activity, String roleName, String roleLevel, String roleId, String serverId,
            String serverName, UploadRoleCallback callback) {
        if (token == null || roleId == null || serverId == null) {
            callback.postFailed("未登录或参数不全");
        } else {
            callback.postSuccess(roleId + "@" + serverId);
        }
    }

    public void openPayActivity(String appId, String userToken, String cpOrderId, String serverId, String roleId,
            String amount, PayResultCallBack callback) {
        if (userToken == null || !userToken.equals(token) || !String.valueOf(appId).equals(this.appId)) {
            callback.payError("未登录");
            return;
        }
        Toast.makeText(activity, "订单 " + cpOrderId + " 金额 " + amount + (StandIn.paid ? " 已支付" : " 未支付"),
                Toast.LENGTH_SHORT).show();
        if (StandIn.paid) {
            callback.paySuccess(cpOrderId);
        } else {
            callback.payError("未支付");
        }
    }

    public void showFloatWindow() {
        if (token == null) {
            return;
        }
        final Activity a = activity;
        StandIn.showFloat(a, "用户中心", () -> StandIn.confirm(a, "用户中心", "切换账号？", () -> {
            token = null;
            StandIn.hideFloat(a);
            userCenter.userCallback();
        }, null));
    }

    public void hideFloatWindow() {
        if (activity != null) {
            StandIn.hideFloat(activity);
        }
    }

    /** shows the SDK's exit dialog; leaving fires the callback */
    public void setCancelout(CancelCallback callback) {
        StandIn.confirm(activity, "退出游戏", "确定退出游戏吗？", callback::cancelSuccess, null);
    }

    public void destroy() {
        hideFloatWindow();
    }
}
