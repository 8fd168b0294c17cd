/*
 * Adapts the common channel interfaces to YWSDKManager, and every SDK result is forwarded to the
 * stored PolyListener through onSuccess with a CallbackCode that says what happened. init stores
 * the listener, calls the SDK's onCreate, reports CallBack_Start and then sets isInit. Login, pay
 * and exit results all go through mPolyListener, so init must run before any of those callbacks
 * fire. Application creation goes to initApplication, and destroy and stop go to the SDK on every
 * call. Resume is forwarded only after init. The user id is kept only in a field, through
 * setUserId and getUserId.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ywsdk.sdk.YWSDKManager;
import com.ywsdk.sdk.listener.LoginResultParam;
import com.ywsdk.sdk.listener.OnExitCallback;
import com.ywsdk.sdk.listener.OnLoginCallback;
import com.ywsdk.sdk.listener.OnPayCallback;
import com.ywsdk.sdk.listener.PayParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplYiWan implements CommonInterface,IApplication,IActivityCycle {
    /**
     * Assigned by init. No other method in this class reads it.
     */
    private Activity mActivity;
    /**
     * Set by init. Every login, pay, exit and start report in this class goes through it, so it
     * must be set before any of them runs.
     */
    private PolyListener mPolyListener;
    /**
     * Holds whatever setUserId last stored. It stays null until then.
     */
    private String sdkUserId;
    /**
     * Becomes true at the end of init. Only onResume checks it.
     */
    private boolean isInit;

    @Override
    public void attachBaseContext(Application application, Context base) {

    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject payParams) {
        // Every field is read with getString, so one missing key throws JSONException. The catch
        // below then reports CallBack_PayFail, with no pay call.
        PayParam param = new PayParam();
        try {
            param.roleId = payParams.getString("roleId");  //设置游戏当前角色Id
            param.money = payParams.getString("money");    //设置该笔订单价格
            param.serverid = payParams.getString("serverid");  //设置游戏当前区服Id
            param.productName = payParams.getString("productName"); //设置商品名称
            param.productDesc = payParams.getString("productDesc");  //设置商品描述
            param.attach = payParams.getString("attach");  //游戏额外参数
            param.roleName = payParams.getString("roleName");  //设置游戏当前角色昵称
            param.roleLevel = payParams.getString("roleLevel"); //当前角色等级
            // The SDK reports the result asynchronously through OnPayCallback. Both outcomes reach
            // the listener through onSuccess, and the CallbackCode tells success from failure.
            YWSDKManager.getInstance(activity).pay(activity, param, new OnPayCallback() {
                        @Override
                        public void paySuccess(int amt) {
                            Logger.d("sdk支付回调：支付成功");
                            mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess,"支付成功");
                        }
                        @Override
                        public void payError(int errorCode,String errorMsg) {
                            Logger.d("sdk支付回调：支付失败");
                            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail,errorMsg);
                        }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception message, such as the name of the missing key, becomes the failure
            // text.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public String getChannelName() {
        // Fixed identifier reported for this channel.
        return "yiwan";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public boolean hasExitView() {
        //此sdk有退出界面
        return true;
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        mPolyListener = polyListener;
        mActivity = activity;
        // The SDK's onCreate runs before the start report, so listeners reacting to CallBack_Start
        // find the SDK already created.
        YWSDKManager.getInstance(activity).onCreate(activity);
        // Start is reported synchronously and unconditionally, because no init result comes back
        // from the SDK here.
        mPolyListener.onSuccess(CallbackCode.CallBack_Start,"初始化成功");
        // Set last, so an onResume triggered from inside the start callback is still skipped.
        isInit = true;
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        YWSDKManager.getInstance(activity).login(activity,true, new OnLoginCallback() {
            @Override
            public void onLoginSuccess(LoginResultParam loginResultParam) {
                // The listener receives a map with the keys "username" and "token" taken from the
                // SDK result.
                Map<String ,String> loginResult = new HashMap<String, String>();
                loginResult.put("username",loginResultParam.username);
                loginResult.put("token",loginResultParam.token);
                Logger.d("sdk登录回调：登录成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_Login,loginResult);
            }
            @Override
            public void onLoginFailure(int errorCode,String errorMsg) {
                Logger.d("sdk登录回调：登录失败");
                // Failures also arrive through onSuccess. The code CallBack_LoginFail marks them,
                // and errorCode is not forwarded.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail,errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreateApplication(Application application) {
        // Uses the Application both to get the manager instance and to initialise it, since no
        // Activity exists at this point.
        YWSDKManager.getInstance(application).initApplication(application);
    }

    @Override
    public void onDestroy(Activity activity) {
        YWSDKManager.getInstance(activity).onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Before init has finished, resume events are not forwarded to the SDK.
        if (!isInit) {
            return;
        }
        if (YWSDKManager.getInstance(activity) != null && activity != null) {
            YWSDKManager.getInstance(activity).onResume(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        // Forwarded with no isInit check, unlike onResume.
        YWSDKManager.getInstance(activity).onStop(activity);
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Re-login runs the same SDK login flow and callbacks as a first login.
        login(activity,loginModel);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {

    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {

    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {

    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void setUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    @Override
    public void showExitView(Activity activity) {
        // A confirmed exit is forwarded as CallBack_LoginExitGame; a cancelled one is not.
        YWSDKManager.getInstance(activity).exit(activity, new OnExitCallback() {

            @Override
            public void success() {
                // Sent with an empty message. This is the only exit-related report this class
                // makes.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
            }

            @Override
            public void fail() {

            }
        });
    }

    @Override
    public boolean showPersonView(Activity activity) {
        // No personal-centre view is offered for this channel.
        return false;
    }
}
