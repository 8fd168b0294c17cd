/*
 * Defines what a channel implementation must do. Initialization, login, logout, account switch,
 * payment, role upload and exit report back through CallBackAll or ActionCallBack. The remaining
 * methods are Application and Activity lifecycle hooks and WeChat result entry points.
 * DefaultCsdkView implements all of them, mostly as no-ops.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

import org.json.JSONObject;

/**
 * 渠道实现接口: 由资源配置 CLASS_MAIN 指定的类实现, 未绑定时 MainSDK 使用 DefaultCsdkView
 */
public interface CsdkViewInf {
    /**
     * Results come back through CallBackAll rather than ActionCallBack.
     */
    void csdkInit(Activity activity, CallBackAll callBackAll);

    /**
     * On success the payload is a CsdkLoginBean, as DefaultCsdkView passes it.
     */
    void csdkLogin(Activity activity, ActionCallBack callBack);

    void csdkLogout(Activity activity, ActionCallBack callBack);

    void csdkSwitchAccount(Activity activity, ActionCallBack callBack);

    /**
     * Receives both the game's order info and the server's order reply, whose orderid identifies
     * the order.
     */
    void csdkPay(Activity activity, PayOrderInfoBean payInfo, DeepCreateResponse order, ActionCallBack callBack);

    void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfo, ActionCallBack callBack);

    /** action 5: 渠道无退出界面, 由SDK显示退出弹窗 */
    void csdkExit(Activity activity, ActionCallBack callBack);

    void csdkExitFinish(Activity activity);

    void csdkShowFloatView(Activity activity);

    void csdkCloseFloatView(Activity activity);

    /** 渠道上传参数, 返回 null 时请求不发出 */
    JSONObject setChannelParams(JSONObject bindParams);

    /**
     * Application-level hooks, called with the Application rather than an Activity.
     */
    void csdkOnAppAttachBaseContext(Application app, Context base);

    void csdkAppOnCreate(Application app);

    void csdkOnAppConfigurationChanged(Application app, Configuration newConfig);

    /**
     * These mirror the Activity callbacks of the same names, with matching arguments.
     */
    void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void csdkOnBackPressed(Activity activity);

    void csdkOnConfigurationChanged(Activity activity, Configuration newConfig);

    void csdkOnNewIntent(Activity activity, Intent intent);

    void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void csdkOnStart(Activity activity);

    void csdkOnRestart(Activity activity);

    void csdkOnResume(Activity activity);

    void csdkOnPause(Activity activity);

    void csdkOnStop(Activity activity);

    void csdkOnDestroy(Activity activity);

    /**
     * WeChat app id for the channel; DefaultCsdkView returns an empty string.
     */
    String getWXAppId();

    void wechatShareResult(int type);

    void payResultFromWechat(int code);

    void loginWechatRestlt(String code, String state, int resultCode);

    void authWechatRestlt(String code, String state, int resultCode);
}
