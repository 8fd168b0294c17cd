/*
 * Fallback channel that completes every request at once, on the caller's thread, before the method
 * returns. Login makes a device-based account with a fresh token; logout, account switch and role
 * upload report success. Payment always fails, and exit returns action 5 so the SDK shows its own
 * dialog. setChannelParams returns its input unchanged and never null, so requests are always
 * sent, and all lifecycle and WeChat hooks do nothing.
 */
package com.lanritra.basicprj.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.utils.SystemUtil;

import org.json.JSONObject;

import java.util.UUID;

/**
 * 默认渠道实现(无第三方渠道): 本设备账号登录, 不支持支付, 退出使用SDK自带弹窗
 */
public class DefaultCsdkView implements CsdkViewInf {

    @Override
    public void csdkInit(Activity activity, CallBackAll callBackAll) {
        // Authorization succeeds immediately, with no channel setup.
        callBackAll.authSuccess();
    }

    @Override
    public void csdkLogin(Activity activity, ActionCallBack callBack) {
        CsdkLoginBean bean = new CsdkLoginBean();
        bean.setOpenId(SystemUtil.getDeviceId(activity));
        // A new 32-character hex token is made on every login, and openId is the device id from
        // SystemUtil. needGetUid stays false and logintime stays null, so no uid exchange is asked
        // for.
        bean.setToken(UUID.randomUUID().toString().replace("-", ""));
        callBack.onActionResult(1, bean);
    }

    @Override
    public void csdkLogout(Activity activity, ActionCallBack callBack) {
        // Logout and account switch return action 1 with a null payload, so callers must not
        // expect data.
        callBack.onActionResult(1, null);
    }

    @Override
    public void csdkSwitchAccount(Activity activity, ActionCallBack callBack) {
        callBack.onActionResult(1, null);
    }

    @Override
    public void csdkPay(Activity activity, PayOrderInfoBean payInfo, DeepCreateResponse order, ActionCallBack callBack) {
        // Action 2 with a message string: every payment fails here, whatever the order.
        callBack.onActionResult(2, "当前渠道不支持支付");
    }

    @Override
    public void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfo, ActionCallBack callBack) {
        // Role data is accepted but not sent anywhere.
        callBack.onActionResult(1, null);
    }

    @Override
    public void csdkExit(Activity activity, ActionCallBack callBack) {
        // Neither success nor cancel is reported here; action 5 hands the exit decision back to
        // the SDK's own dialog.
        callBack.onActionResult(5, null);
    }

    @Override
    public JSONObject setChannelParams(JSONObject bindParams) {
        // Returning the same object keeps the bound parameters as they are; a null return would
        // stop the request.
        return bindParams;
    }

    @Override
    public String getWXAppId() {
        return "";
    }

    @Override
    public void csdkExitFinish(Activity activity) {
    }

    @Override
    public void csdkShowFloatView(Activity activity) {
    }

    @Override
    public void csdkCloseFloatView(Activity activity) {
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
