/*
 * Stand-in for the KuaiLeXingLian channel SDK (master.net.sdkv2): sign-in with this device's
 * account, a float view (shown on onResume) whose switch-account fires the switch callback, and
 * billing that answers unpaid unless a test set standin.StandIn.paid.
 */
package master.net.sdkv2.dataView;

import android.app.Activity;
import android.widget.Toast;

import master.net.sdkv2.commom.CommonCallback;

import standin.StandIn;

public class BaiQuSDKHelper {
    public enum DIRECTION { LANDSCAPE, PORTRAIT }

    private static CommonCallback logon;
    private static CommonCallback switchAccount;
    private static CommonCallback pay;
    private static String appId;
    private static String user;
    private static DIRECTION orientation;

    public static void registerCallbackLogon(CommonCallback callback) {
        logon = callback;
    }

    public static void registerCallbackSwitchAccount(CommonCallback callback) {
        switchAccount = callback;
    }

    public static void registerCallbackPay(CommonCallback callback) {
        pay = callback;
    }

    public static void init(Activity activity, String gameAppId) {
        appId = gameAppId;
        user = null;
    }

    public static void requireFloatPerrmisssion(Activity activity) {
    }

    public static void setmOrientation(DIRECTION direction) {
        orientation = direction;
    }

    public static void todoLogon(Activity activity) {
        if (appId == null) {
            logon.onFailed("未初始化");
            return;
        }
        user = StandIn.deviceAccount(activity);
        logon.onSuccess(user);
        onResume(activity);
    }

    public static void todoPayOrder(Activity activity, String cpOrderId, String propName, int money) {
        if (user == null) {
            pay.onFailed("未登录");
            return;
        }
        Toast.makeText(activity, "订单 " + cpOrderId + " 金额 " + money + (StandIn.paid ? " 已支付" : " 未支付"),
                Toast.LENGTH_SHORT).show();
        if (StandIn.paid) {
            pay.onSuccess(cpOrderId);
        } else {
            pay.onFailed("未支付");
        }
    }

    public static void onResume(final Activity activity) {
        if (user == null) {
            return;
        }
        StandIn.showFloat(activity, "用户中心", () -> StandIn.confirm(activity, "用户中心", "账号 " + user + "，切换账号？",
                () -> {
                    user = null;
                    StandIn.hideFloat(activity);
                    switchAccount.onSuccess(StandIn.deviceAccount(activity));
                }, null));
    }

    public static void onPause(Activity activity) {
        StandIn.hideFloat(activity);
    }
}
