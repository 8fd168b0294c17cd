/*
 * Stand-in for the PianYiWan channel SDK (com.taoshouyou.sdk): sign-in with this device's account
 * (answered as JSON {userId, token}), role reports, a float view whose logout fires the bound
 * logout listener with {"state":"0"}, and billing that answers unpaid (cancelled) unless a test
 * set standin.StandIn.paid.
 */
package com.taoshouyou.sdk.util;

import android.app.Activity;
import android.widget.Toast;

import com.taoshouyou.sdk.intf.TSYInterface;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandIn;

public class TSYSDK {
    private static final TSYSDK INSTANCE = new TSYSDK();
    private TSYInterface.OnLogoutListener logoutListener;
    private String user;
    /** the last role report */
    public JSONObject role;

    public static TSYSDK getInstance() {
        return INSTANCE;
    }

    public void bindLogoutListener(TSYInterface.OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void onSDKLogin(Activity activity, String extra, TSYInterface.OnLoginListener listener) {
        try {
            String token = StandIn.newToken(activity);
            user = StandIn.deviceAccount(activity);
            listener.onLoginSuccess(new JSONObject().put("userId", user).put("token", token).toString());
            onResume(activity);
        } catch (JSONException e) {
            listener.onloginFailed(-1);
        }
    }

    public void onEnterGame(String roleJson, TSYInterface.OnEnterGameListener listener) {
        try {
            JSONObject json = new JSONObject(roleJson);
            json.getString("roleId");
            json.getString("serverId");
            if (user == null) {
                listener.onEnterGameFailed("未登录");
                return;
            }
            role = json;
            listener.onEnterGameSuccess(roleJson);
        } catch (JSONException e) {
            listener.onEnterGameFailed(e.getMessage());
        }
    }

    public void onSDKPay(Activity activity, String serviceAreaId, String goodsPrice, String goodsName,
            String goodsCount, String goodsData, String totalFee, TSYInterface.OnPayListener listener) {
        if (user == null) {
            listener.onPayFailed();
            return;
        }
        Toast.makeText(activity, "订单 " + goodsData + " 金额 " + totalFee + (StandIn.paid ? " 已支付" : " 未支付"),
                Toast.LENGTH_SHORT).show();
        if (StandIn.paid) {
            listener.onPaySuccess(goodsData);
        } else {
            listener.onPayCancel();
        }
    }

    /** shows the float view while signed in; its logout fires the logout listener */
    public static void onResume(final Activity activity) {
        if (INSTANCE.user == null) {
            return;
        }
        StandIn.showFloat(activity, "用户中心", () -> StandIn.confirm(activity, "用户中心", "注销登录？", () -> {
            INSTANCE.user = null;
            StandIn.hideFloat(activity);
            INSTANCE.logoutListener.onLogoutSuccess("{\"state\":\"0\"}");
        }, null));
    }

    public static void onPause(Activity activity) {
        StandIn.hideFloat(activity);
    }

    public static void onStop(Activity activity) {
    }
}
