/*
 * Stand-in for the CSDK channel adapter that the asset YL-CsdkPramsConfig.ini names as CLASS_MAIN
 * (outside code, not served): init answers authSuccess; login answers this device's account with a
 * fresh token and has MainSDK trade the token for the uid first (beforeLogin); the float button
 * logs out through the CallBackAll; role reports are taken only while signed in; pay takes the
 * server's order and answers unpaid (fail) unless a test has set StandIn.paid; exit asks with its
 * own confirm dialog and answers action 1 on yes.
 */
package com.lanritra.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;

import org.json.JSONObject;

import standin.StandIn;

public class ChannelCsdkView implements CsdkViewInf {
    private static final String TAG = "ChannelCsdkView";
    private CallBackAll callBackAll;
    private String account;

    @Override
    public void csdkInit(Activity activity, CallBackAll callBackAll) {
        this.callBackAll = callBackAll;
        callBackAll.authSuccess();
    }

    @Override
    public void csdkLogin(Activity activity, ActionCallBack callBack) {
        if (callBackAll == null) {
            callBack.onActionResult(2, "渠道未初始化");
            return;
        }
        account = StandIn.deviceAccount(activity);
        CsdkLoginBean bean = new CsdkLoginBean();
        bean.setOpenId(account);
        bean.setToken(StandIn.newToken(activity));
        bean.setNeedGetUid(true);
        bean.setGetUidMsg(bean.getToken());
        callBack.onActionResult(1, bean);
    }

    private void signOut(Activity activity, ActionCallBack callBack) {
        if (account == null) {
            callBack.onActionResult(2, "未登录");
            return;
        }
        account = null;
        StandIn.hideFloat(activity);
        callBack.onActionResult(1, null);
    }

    @Override
    public void csdkLogout(Activity activity, ActionCallBack callBack) {
        signOut(activity, callBack);
    }

    @Override
    public void csdkSwitchAccount(Activity activity, ActionCallBack callBack) {
        signOut(activity, callBack);
    }

    @Override
    public void csdkPay(Activity activity, PayOrderInfoBean payInfo, DeepCreateResponse order, ActionCallBack callBack) {
        if (account == null || order == null || TextUtils.isEmpty(order.getOrderid())) {
            callBack.onActionResult(2, "未登录或订单无效");
            return;
        }
        Log.i(TAG, "pay order " + order.getOrderid() + " amount " + payInfo.getAmount());
        if (StandIn.paid) {
            callBack.onActionResult(1, null);
        } else {
            callBack.onActionResult(2, "订单 " + order.getOrderid() + " 未支付");
        }
    }

    @Override
    public void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfo, ActionCallBack callBack) {
        if (account == null || roleInfo.getRole_id() == null || roleInfo.getServer_id() == null) {
            callBack.onActionResult(2, "未登录或角色信息不全");
            return;
        }
        callBack.onActionResult(1, null);
    }

    @Override
    public void csdkExit(Activity activity, final ActionCallBack callBack) {
        StandIn.confirm(activity, "退出游戏", "确定退出游戏吗？", () -> callBack.onActionResult(1, null), () -> {
            if (callBackAll != null) callBackAll.exitCancel();
        });
    }

    @Override
    public void csdkExitFinish(Activity activity) {
        account = null;
        StandIn.hideFloat(activity);
    }

    @Override
    public void csdkShowFloatView(final Activity activity) {
        if (account == null) return;
        StandIn.showFloat(activity, "用户中心", () -> StandIn.confirm(activity, "用户中心",
                "账号 " + account + "，注销当前账号？", () -> {
                    account = null;
                    StandIn.hideFloat(activity);
                    callBackAll.logoutSuccess();
                }, null));
    }

    @Override
    public void csdkCloseFloatView(Activity activity) {
        StandIn.hideFloat(activity);
    }

    @Override
    public JSONObject setChannelParams(JSONObject bindParams) {
        return bindParams;
    }

    @Override
    public String getWXAppId() {
        return "";
    }

    @Override
    public void csdkOnAppAttachBaseContext(Application app, Context base) {
    }

    @Override
    public void csdkAppOnCreate(Application app) {
    }

    @Override
    public void csdkOnAppConfigurationChanged(Application app, Configuration newConfig) {
    }

    @Override
    public void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void csdkOnBackPressed(Activity activity) {
    }

    @Override
    public void csdkOnConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void csdkOnNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void csdkOnStart(Activity activity) {
    }

    @Override
    public void csdkOnRestart(Activity activity) {
    }

    @Override
    public void csdkOnResume(Activity activity) {
    }

    @Override
    public void csdkOnPause(Activity activity) {
    }

    @Override
    public void csdkOnStop(Activity activity) {
    }

    @Override
    public void csdkOnDestroy(Activity activity) {
    }

    @Override
    public void wechatShareResult(int type) {
    }

    @Override
    public void payResultFromWechat(int code) {
    }

    @Override
    public void loginWechatRestlt(String code, String state, int resultCode) {
    }

    @Override
    public void authWechatRestlt(String code, String state, int resultCode) {
    }
}
