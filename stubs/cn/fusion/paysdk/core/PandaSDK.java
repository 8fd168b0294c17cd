/*
 * Stand-in for the NanJingKuChang channel SDK (cn.fusion.paysdk.core): sign-in with this
 * device's account, role reports, a user center (float view) whose switch and logout fire the
 * SwitchAccountHandler, an exit dialog, and billing that answers unpaid (cancelled) unless a
 * test set standin.StandIn.paid.
 */
package cn.fusion.paysdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import cn.paysdk.core.common.OrderStatusCode;
import cn.paysdk.core.handler.ExitHandler;
import cn.paysdk.core.handler.LoginHandler;
import cn.paysdk.core.handler.SubmitGameRoleDataHandler;
import cn.paysdk.core.handler.SubscribeHandler;
import cn.paysdk.core.handler.SwitchAccountHandler;

import standin.StandIn;

public class PandaSDK {
    private final SwitchAccountHandler switchHandler;
    private String user;

    public PandaSDK(Activity activity, SwitchAccountHandler switchHandler) {
        this.switchHandler = switchHandler;
    }

    public void onCreate(Activity activity) {
    }

    public void CallLogin(Activity activity, LoginHandler handler) {
        user = StandIn.deviceAccount(activity);
        handler.onResultSuccess("0", user);
    }

    public void SubmitGameRoleData(String serverId, String serverName, String roleId, String roleName,
            String roleLevel, long roleCreateTime, long userId, int type, SubmitGameRoleDataHandler handler) {
        if (user == null || serverId == null || roleId == null) {
            handler.onResultFail();
            return;
        }
        handler.onResultSuccess();
    }

    public void CallPayItem(Activity activity, String appTradeNo, String goodsName, String goodsInfo, int count,
            float salePrice, SubscribeHandler handler) {
        if (user == null) {
            return;
        }
        boolean paid = StandIn.paid;
        Toast.makeText(activity, "订单 " + appTradeNo + " 金额 " + salePrice * count + (paid ? " 已支付" : " 未支付"),
                Toast.LENGTH_SHORT).show();
        handler.onResult(paid ? OrderStatusCode.ORDER_SUCCESS : OrderStatusCode.ORDER_CANCEL, user, appTradeNo);
    }

    /** the user center: a float button whose dialog switches account or logs out */
    public void CallShowCenter(final Activity activity) {
        if (user == null) {
            return;
        }
        StandIn.showFloat(activity, "用户中心", () -> new AlertDialog.Builder(activity).setTitle("用户中心")
                .setMessage("账号 " + user)
                .setPositiveButton("切换账号", (d, w) -> {
                    user = StandIn.deviceAccount(activity);
                    switchHandler.switchAccount(user);
                })
                .setNeutralButton("注销", (d, w) -> {
                    user = null;
                    StandIn.hideFloat(activity);
                    switchHandler.logout();
                })
                .setNegativeButton("取消", null).show());
    }

    public void CallExitGame(Activity activity, final ExitHandler handler) {
        StandIn.confirm(activity, "退出游戏", "确定退出游戏吗？", handler::success, handler::fail);
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        StandIn.hideFloat(activity);
    }
}
