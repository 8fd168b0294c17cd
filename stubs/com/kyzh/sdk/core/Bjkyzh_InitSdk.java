/*
 * Stand-in for the kyzh channel SDK (com.kyzh.sdk.core), used by the SdkImplChuangYou family:
 * login needs the app id and login key and answers this device's account, role reports need a
 * login, the exit dialog answers through the cancel callback, pay answers unpaid unless a test
 * has set standin.StandIn.paid.
 */
package com.kyzh.sdk.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.kyzh.sdk.callback.Bjkyzh_CancelCallBack;
import com.kyzh.sdk.callback.Bjkyzh_PayResultCallBack;
import com.kyzh.sdk.callback.Bjkyzh_PostRolesCallBack;
import com.kyzh.sdk.listener.IBtn_CloseListener;
import com.kyzh.sdk.listener.SetLoginListener;

import standin.StandIn;

public class Bjkyzh_InitSdk {
    private static final Bjkyzh_InitSdk instance = new Bjkyzh_InitSdk();
    private String uid;

    public static Bjkyzh_InitSdk getInstance() {
        return instance;
    }

    public void initSDKDemo(Activity activity) {
    }

    public void initSDk(Activity activity, String appId, String loginKey, SetLoginListener listener,
            IBtn_CloseListener closeListener, String extra) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(loginKey)) {
            listener.setLoginError("APP_ID/LOGIN_KEY 为空");
            return;
        }
        uid = StandIn.deviceAccount(activity);
        listener.setLoginSuccess(uid, StandIn.newToken(activity));
    }

    public void pushRoles(Activity activity, String uname, String roleName, String roleId, String appId,
            String extra, String partyId, String roleLevel, String partyName, String loginKey,
            Bjkyzh_PostRolesCallBack callBack) {
        if (uid == null) {
            callBack.postError("未登录");
        } else {
            callBack.postSuccess(roleId);
        }
    }

    public void startPayActivity(Activity activity, String appId, String cpOrderId, String serverId, String roleId,
            String totalFee, String buyerId, String desc, Bjkyzh_PayResultCallBack callBack) {
        if (StandIn.paid) {
            callBack.paySuccess(cpOrderId);
            return;
        }
        String msg = "未支付 " + cpOrderId + " " + totalFee;
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        callBack.payError(msg);
    }

    public void setLogOut(Activity activity, final Bjkyzh_CancelCallBack callBack) {
        StandIn.confirm(activity, "退出", "确定退出游戏?", callBack::cancelSuccess, callBack::cancelError);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy(Activity activity) {
    }
}
