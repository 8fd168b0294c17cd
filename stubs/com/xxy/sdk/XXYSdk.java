/*
 * Stand-in for the xxy channel SDK (com.xxy.sdk), used by SdkImpl3XXY: login (after init) answers
 * this device's account, the game tool (float button) switches account or logs out, the exit
 * dialog closes the game and pay answers unpaid unless a test has set standin.StandIn.paid.
 */
package com.xxy.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import standin.StandIn;

public class XXYSdk {
    private static final XXYSdk instance = new XXYSdk();
    private final XXYManagerListener listeners = XXYManagerListener.getInstance();
    private Activity activity;
    private String uid;

    public static XXYSdk getInstance() {
        return instance;
    }

    public void initSdk(String gid, String appKey, Activity activity) {
        this.activity = activity;
        listeners.init.initSdkSuccess(gid, null);
    }

    public void Login(String pid, String gid) {
        if (activity == null) {
            listeners.login.loginFail("未初始化");
            return;
        }
        uid = StandIn.deviceAccount(activity);
        listeners.login.loginSuccess(uid, StandIn.newToken(activity));
    }

    public void showGameTool() {
        if (uid == null) {
            return;
        }
        StandIn.showFloat(activity, "工具", () -> new AlertDialog.Builder(activity).setTitle("账号")
                .setPositiveButton("切换账号", (d, w) -> listeners.changeAccount.changeAccountSuccess(uid,
                        StandIn.newToken(activity)))
                .setNegativeButton("注销", (d, w) -> {
                    uid = null;
                    StandIn.hideFloat(activity);
                    listeners.exitLogin.exitLoginSuccess();
                }).show());
    }

    public void hideGameTool() {
        StandIn.hideFloat(activity);
    }

    public void exitGame(Activity activity) {
        StandIn.confirm(activity, "退出", "确定退出游戏?", activity::finish, null);
    }

    public void pay(String serverId, String roleName, String roleNumber, String price, String productId) {
        if (uid == null) {
            listeners.pay.payFail("未登录");
        } else if (StandIn.paid) {
            listeners.pay.paySuccess();
        } else {
            listeners.pay.payFail("未支付 " + productId + " " + price);
        }
    }

    public void updateRole(String serverId, String roleId, String roleName, String roleLevel, String profession,
            String changeTime, String fighting, String experience, String gender, String coins, String totalMoney,
            String createTime, String vip, String partyName) {
        if (uid == null) {
            listeners.updateRole.updateRoleFail("未登录");
        } else {
            listeners.updateRole.updateRoleSuccess();
        }
    }
}
