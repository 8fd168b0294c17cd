/*
 * Stand-in for the ZhaoShouYou channel SDK (sdk.zhaosy.sdk): init, sign-in with this device's
 * account, role reports, and billing that answers unpaid (state 0; 100 is paid) unless a test set
 * standin.StandIn.paid.
 */
package sdk.zhaosy.sdk;

import android.app.Activity;
import android.widget.Toast;

import standin.StandIn;

public class zhaosySDK {
    public interface ISDKInit {
        void onInit(zhaosySDK sdk);
    }

    public interface ISDKLogin {
        void onSDK(String userId, String userName);
    }

    public interface ISDKPay {
        void onPay(int state);
    }

    public interface ISDKUpRole {
        void onUpRole(String msg);
    }

    private final Activity activity;
    private String user;
    /** the last role report: role id, server id, status */
    public static String role;

    private zhaosySDK(Activity activity) {
        this.activity = activity;
    }

    public static void Init(Activity activity, ISDKInit callback) {
        callback.onInit(new zhaosySDK(activity));
    }

    public void login(ISDKLogin callback) {
        user = StandIn.deviceAccount(activity);
        callback.onSDK(user, "玩家" + user.substring(user.length() - 4));
    }

    public void upRole(String roleId, String roleName, int serverId, String serverName, int status, int level,
            int vip, String fighting, String extra, ISDKUpRole callback) {
        if (user == null) {
            callback.onUpRole("未登录");
            return;
        }
        role = roleId + " " + serverId + " " + status;
        callback.onUpRole("ok");
    }

    public void pay(int amount, int serverId, String roleId, String roleName, String productId, String orderId,
            ISDKPay callback) {
        if (user == null) {
            callback.onPay(-1);
            return;
        }
        Toast.makeText(activity, "订单 " + orderId + " 金额 " + amount + (StandIn.paid ? " 已支付" : " 未支付"),
                Toast.LENGTH_SHORT).show();
        callback.onPay(StandIn.paid ? 100 : 0);
    }
}
