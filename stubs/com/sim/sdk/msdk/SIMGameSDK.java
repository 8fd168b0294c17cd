/*
 * Stand-in for the SiMo channel SDK (com.sim.sdk.msdk): init with the game's app id, sign-in with
 * a token for this device's account, role reports, a float view whose switch account and back to
 * login fire the listeners set for them, an exit dialog, and billing that answers unpaid unless a
 * test set standin.StandIn.paid.
 */
package com.sim.sdk.msdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sim.sdk.msdk.api.callback.SIMResultListener;
import com.sim.sdk.msdk.model.pay.MPayInfo;
import com.sim.sdk.msdk.module.init.GetGameConfig;

import java.util.HashMap;

import standin.StandIn;

public class SIMGameSDK {
    private static final SIMGameSDK INSTANCE = new SIMGameSDK();
    private GetGameConfig config;
    private SIMResultListener switchListener;
    private SIMResultListener backToLoginListener;
    private String token;
    /** the last role report */
    public HashMap<String, String> role;

    public static SIMGameSDK getInstance() {
        return INSTANCE;
    }

    public void initSDK(Activity activity, String appId, SIMResultListener listener) {
        token = null;
        if (TextUtils.isEmpty(appId)) {
            config = null;
            listener.onFail(-1, "APP_KEY 未配置");
            return;
        }
        config = new GetGameConfig(appId, "0");
        listener.onSuccess(loginBundle(null));
    }

    public GetGameConfig getGameConfig() {
        return config != null ? config : new GetGameConfig(null, null);
    }

    public void setSwitchAccountListener(SIMResultListener listener) {
        switchListener = listener;
    }

    public void setBackToLoginListener(SIMResultListener listener) {
        backToLoginListener = listener;
    }

    private Bundle loginBundle(String loginToken) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", config.getAppid());
        bundle.putString("cchid", config.getCchid());
        bundle.putString("login_token", loginToken);
        return bundle;
    }

    public void login(final Activity activity, SIMResultListener listener) {
        if (config == null) {
            listener.onFail(-1, "未初始化");
            return;
        }
        token = StandIn.newToken(activity);
        listener.onSuccess(loginBundle(token));
        StandIn.showFloat(activity, "用户中心", () -> new AlertDialog.Builder(activity).setTitle("用户中心")
                .setPositiveButton("切换账号", (d, w) -> {
                    token = StandIn.newToken(activity);
                    switchListener.onSuccess(loginBundle(token));
                })
                .setNeutralButton("注销", (d, w) -> {
                    token = null;
                    StandIn.hideFloat(activity);
                    backToLoginListener.onSuccess(new Bundle());
                })
                .setNegativeButton("取消", null).show());
    }

    public void changeAccount(Activity activity, SIMResultListener listener) {
        token = null;
        login(activity, listener);
    }

    private void report(HashMap<String, String> info) {
        if (token != null && info.get("roleId") != null && info.get("serverId") != null) {
            role = info;
        }
    }

    public void enterGameInfo(HashMap<String, String> info) {
        report(info);
    }

    public void createRoleInfo(HashMap<String, String> info) {
        report(info);
    }

    public void upgradeRoleInfo(HashMap<String, String> info) {
        report(info);
    }

    public void pay(Activity activity, MPayInfo info, SIMResultListener listener) {
        if (token == null || !token.equals(info.access_token)) {
            listener.onFail(-1, "未登录");
            return;
        }
        Toast.makeText(activity, "订单 " + info.doid + " 金额 " + info.dmoney + (StandIn.paid ? " 已支付" : " 未支付"),
                Toast.LENGTH_SHORT).show();
        if (StandIn.paid) {
            Bundle bundle = new Bundle();
            bundle.putString("doid", info.doid);
            listener.onSuccess(bundle);
        } else {
            listener.onFail(-2, "未支付");
        }
    }

    public void exit(Activity activity, final SIMResultListener listener) {
        StandIn.confirm(activity, "退出游戏", "确定退出游戏吗？", () -> listener.onSuccess(new Bundle()),
                () -> listener.onFail(0, "取消"));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
