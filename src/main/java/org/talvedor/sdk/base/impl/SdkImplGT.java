/*
 * Adapts the common SDK interface to the static KZD_SdkManager. onCreateApplication initializes
 * the SDK from the manifest metadata APPID and LOGIN_KEY. init then calls onCreate, registers the
 * login, pay, role and exit listeners, and reports start at once. A successful login stores the
 * uid in mSmallId, which charge and the role reports send as the player id, so login should finish
 * before either. Lifecycle methods forward straight to KZD_SdkManager, and pay and role outcomes
 * go to listeners that report nothing.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.kzd.sdk.callback.KZD_OnExitListener;
import com.kzd.sdk.callback.KZD_OnLoginListener;
import com.kzd.sdk.callback.KZD_OnPayListener;
import com.kzd.sdk.callback.KZD_OnRoleListener;
import com.kzd.sdk.core.KZD_SdkManager;
import com.kzd.sdk.entity.KZD_SdkInitParams;
import com.kzd.sdk.entity.KZD_SdkPayParams;
import com.kzd.sdk.entity.KZD_SdkRoleParams;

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
import org.talvedor.sdk.base.util.MetaDataUtil;
import org.talvedor.sdk.base.util.MyUtil;

public class SdkImplGT implements CommonInterface, IApplication, IActivityCycle {
    private String sdkUserId;//sdk账号
    private PolyListener mPolyListener;
    private Activity mActivity;
    /**
     * Null until onLoginSuccess. It is not cleared on login failure or switch, so it keeps the
     * last uid.
     */
    private String mSmallId = null;

    /**
     * All three role hooks use this with the same fields, so the kind of event is not sent.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel) {
        KZD_SdkRoleParams params = new KZD_SdkRoleParams();
        params.setSmallId(mSmallId);
        params.setRoleName(roleModel.roleName);
        params.setRoleId(roleModel.roleId);
        params.setRoleLevel(roleModel.roleLevel);
        params.setGameName(MyUtil.getAppName(activity));
        params.setServerId(roleModel.serverId);
        params.setServerName(roleModel.serverName);

        // The result goes to the KZD_OnRoleListener set in init, whose methods do nothing.
        KZD_SdkManager.roles(activity, params);
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public String getChannelName() {
        return "gt";
    }

    @Override
    public String getChannelVersion() {
        return "1.0.51";
    }

    @Override
    public void setUserId(String userId) {
        this.sdkUserId = userId;
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;
        // onCreate runs before setListener, and setListener takes its four listeners in the order
        // login, pay, role, exit.
        KZD_SdkManager.onCreate(activity);
        KZD_SdkManager.setListener(new KZD_OnLoginListener() {

            @Override
            // 登录失败回调
            public void onLoginError(String message) {
                sdkUserId = null;
                Logger.d("sdk登录回调：登录失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, message);
            }

            // A switch is treated as a logout: the user id is cleared and CallBack_LoginExit is
            // sent, while mSmallId keeps the old uid.
            @Override
            public void onLoginSwitch(int type) {
                Logger.d("sdk登录回调：登录切换 type=" + type);
                sdkUserId = null;
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");

            }

            // A cancelled login reports nothing to mPolyListener.
            @Override
            public void onLoginCancel() {
            }

            @Override
            // 登录成功回调
            public void onLoginSuccess(String uid, String sessionId) {
                // Saved for charge and sendRoleInfo, which send it as the player id.
                mSmallId = uid;
                Map<String, String> userInfo = new HashMap<String, String>();
                userInfo.put("uid", uid);
                userInfo.put("sessionid", sessionId);
                Logger.d("sdk登录回调：登录成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, userInfo);
            }
        }, new KZD_OnPayListener() {

            // Pay outcomes end here without any mPolyListener call.
            @Override
            public void onPayingSuccess(String message) {

            }

            @Override
            public void onPayingError(String message) {

            }
        }, new KZD_OnRoleListener() {

            @Override
            public void onRolesSuccess(String message) {

            }

            @Override
            public void onRolesError(String message) {

            }
        }, new KZD_OnExitListener() {

            @Override
            public void onExitConfirm() {
                Logger.d("确认退出游戏");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "退出游戏成功");
            }

            @Override
            public void onExitCancel() {
                Logger.d("取消退出游戏");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGameFail, "退出游戏失败");
            }
        });
        // Start is reported right away rather than from an SDK callback. The SDK itself is
        // initialized in onCreateApplication.
        mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");

    }

    @Override
    public void onStart(Activity activity) {
        KZD_SdkManager.onStart(activity);
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        KZD_SdkManager.login(activity);
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        login(activity, loginModel);
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject extraInfo) {
        KZD_SdkPayParams params = new KZD_SdkPayParams();
        // Sent as it is, so a charge before any login sends null.
        params.setSmallId(mSmallId);//玩家id
        // A missing key fails the pay, and paying() is not called.
        try {
            params.setCpOrderId(extraInfo.getString("cporderid"));//厂商订单号
            // The role id comes from payModel, while the other fields come from extraInfo.
            params.setRoleId(payModel.roleId);
            params.setServerId(extraInfo.getString("serverid"));
            // The amount string is passed through unchanged, for example "6" stays "6".
            params.setMoney(extraInfo.getString("pay_money"));
            params.setExtInfo(extraInfo.getString("extinfo"));//游戏透传参数
        } catch (JSONException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
            return;
        }


        // The outcome arrives through the pay listener set in init.
        KZD_SdkManager.paying(activity, params);
    }

    @Override
    public void onRestart(Activity activity) {
        // Lifecycle calls are forwarded without any init check.
        KZD_SdkManager.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        KZD_SdkManager.onResume(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {
        KZD_SdkManager.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        KZD_SdkManager.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        KZD_SdkManager.onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        KZD_SdkManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);


    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);


    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void showExitView(Activity activity) {
        // The player's choice comes back through the exit listener set in init: confirm sends
        // CallBack_LoginExitGame, and cancel sends CallBack_LoginExitGameFail.
        KZD_SdkManager.exit(activity);
    }

    @Override
    public void onCreateApplication(Application application) {

        // Reads the key APPID, while SdkImplChuangYou reads APP_ID. Both read LOGIN_KEY.
        String appid = MetaDataUtil.getMetaDataValue(application, "APPID");//appid
        String loginKey = MetaDataUtil.getMetaDataValue(application, "LOGIN_KEY");//loginkey
        KZD_SdkInitParams params = new KZD_SdkInitParams();
        params.setAppId(appid);
        params.setLoginKey(loginKey);
        params.setOrientation(1);
        // The SDK is initialized here rather than in init, which only calls onCreate.
        KZD_SdkManager.init(application, params);

    }

    @Override
    public void attachBaseContext(Application application, Context base) {

    }


}
