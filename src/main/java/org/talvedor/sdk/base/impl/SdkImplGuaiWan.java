/*
 * Adapts the channel SDK reached through YOUYIApiFactory.getYOUYIApi() to the common login, pay,
 * role and lifecycle contract. init must run first: it stores the listener and activity, starts
 * the SDK, registers the logout and real-name callbacks, sets isInit and reports CallBack_Start at
 * once. login opens the SDK login, and loginCallback stores the account number and reports uid and
 * token. A successful logout reopens login with the same callback, so a new account is reported
 * the same way. isLogin gates the floating view, and isInit gates most lifecycle forwarding.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.youyisdk.open.AuthenticationResult;
import com.youyisdk.open.GPExitResult;
import com.youyisdk.open.GPUserResult;
import com.youyisdk.open.IGPExitObsv;
import com.youyisdk.open.IGPSDKInitObsv;
import com.youyisdk.open.IGPUserObsv;
import com.youyisdk.open.LogoutCallback;
import com.youyisdk.open.OrderInfo;
import com.youyisdk.open.PayCallback;
import com.youyisdk.open.RealNameAuthenticationCallback;
import com.youyisdk.open.RoleInfo;
import com.youyisdk.open.UploadRoleCallBack;
import com.youyisdk.open.YOUYIApiFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplGuaiWan implements CommonInterface, IActivityCycle {

    /**
     * Set by a successful SDK login or by setUserId; stays null until one of them runs.
     */
    private String sdkUserId;
    /**
     * Only ever set to true, on login success, so after one login controlFlow works for the rest
     * of the object's life.
     */
    protected boolean isLogin;
    // 记录是否已经初始化完成
    protected boolean isInit = false;
    /**
     * Stays null until init, and every callback that reports to the game dereferences it, so init
     * must come before login, pay or real-name events.
     */
    private PolyListener mPolyListener;
    /**
     * Activity from init, used by the callbacks to stop floating and restart login.
     */
    private Activity mActivity;
    private IGPUserObsv loginCallback = new IGPUserObsv() {

        public void onFinish(GPUserResult result) {

            // Only codes -1 and 1 are handled; any other code gives the game no callback.
            switch (result.getmErrCode()) {
                case -1:
                    YOUYIApiFactory.getYOUYIApi().stopFloating(mActivity);
                    break;
                case 1:
                    sdkUserId = result.getAccountNo();
                    String token = result.getToken();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("uid", sdkUserId);
                    params.put("token", token);
                    // Set before reporting, so a controlFlow call made from the game's login
                    // handler already sees the user as logged in.
                    isLogin = true;
                    mPolyListener.onSuccess(CallbackCode.CallBack_Login, params);
                    break;

            }

        }

    };
    private LogoutCallback logoutCallback = new LogoutCallback() {

        public void logoutResult(String msg) {
            // A null or empty message is ignored.
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            // "1" means success: the float is stopped and the SDK login is reopened with
            // loginCallback, so the next account is reported as CallBack_Login. Any other message
            // is only logged.
            if ("1".equals(msg)) {
                Logger.d("注销成功");
                YOUYIApiFactory.getYOUYIApi().stopFloating(mActivity);

                YOUYIApiFactory.getYOUYIApi().startlogin(mActivity, loginCallback);

            } else {
                Log.e("ContentValues", "注销失败");
            }

        }

    };

    private UploadRoleCallBack uploadRoleCallBack = new UploadRoleCallBack() {

        @Override
        public void onUploadComplete(String returnCode) {

        }
    };

    private PayCallback payCallback = new PayCallback() {

        public void callback(String code) {

        }
    };

    /**
     * Copies the role fields into a RoleInfo and uploads it. The upload result is ignored, and the
     * reserve field is always the same fixed text.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel, int action) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServerName(roleModel.serverName);
        roleInfo.setServerId(roleModel.serverId);
        roleInfo.setRoleName(roleModel.roleName);
        roleInfo.setRoleId(roleModel.roleId);
        roleInfo.setRoleLevel(roleModel.roleLevel);
        roleInfo.setRoleCombat(roleModel.fighting);
        roleInfo.setPlayerReserve("其它信息");

        YOUYIApiFactory.getYOUYIApi().uploadRole(roleInfo, new UploadRoleCallBack() {

            @Override
            public void onUploadComplete(String returnCode) {

            }
        });
    }

    /**
     * 实名认证回调
     */
    private RealNameAuthenticationCallback authenticationCallback = new RealNameAuthenticationCallback() {

        @Override
        public void authenticationResult(AuthenticationResult authenticationResult) {
            // Age status and birthday are read from static fields of AuthenticationResult, not
            // from the instance passed in.
            int ageStatus = AuthenticationResult.AgeStatus;
            String birthday = AuthenticationResult.UserBirthday;
            // Only status 2, logged as an adult who passed verification, is reported, with the
            // birthday; any other status sends nothing.
            if (ageStatus == 2) {

                Logger.d("sdk实名认证回调：" + "成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + birthday);
                Map<String, String> params = new HashMap();
                params.put("birthday", birthday);
                mPolyListener.onSuccess(CallbackCode.CallBack_Renzheng, params);

            }
        }
    };

    private IGPExitObsv mExitObsv = new IGPExitObsv() {

        public void onExitFinish(GPExitResult result) {
            // Only result code -2 is reported, as exit game; other results are ignored.
            if (result.mResultCode == -2) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "exit game");
            }
        }
    };

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Same as login, so nothing happens while the SDK already reports a logged-in user.
        login(activity, loginModel);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 2);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 1);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 3);
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;
        // The init result is ignored; isInit and CallBack_Start below are set without waiting for
        // onInitFinish.
        YOUYIApiFactory.getYOUYIApi().init(activity, true, new IGPSDKInitObsv() {
            @Override
            public void onInitFinish(int ret) {
            }
        });
        YOUYIApiFactory.getYOUYIApi().initLogoutCallback(logoutCallback);
        YOUYIApiFactory.getYOUYIApi().initRealNameAuthenticationCallback(authenticationCallback);
        isInit = true;
        polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // If the SDK already has a logged-in user, no login UI opens and no CallBack_Login is
        // sent.
        if (!YOUYIApiFactory.getYOUYIApi().isLogin()) {
            YOUYIApiFactory.getYOUYIApi().startlogin(activity, loginCallback);
        }
    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jsonObject) {

        OrderInfo orderInfo = new OrderInfo();
        // Every key must be present with the right type. Otherwise JSONException skips pay and
        // the pay fails.
        try {
            orderInfo.setProductName(jsonObject.getString("ProductName"));
            orderInfo.setProductDesc(jsonObject.getString("PropsDesc"));
            orderInfo.setAmount(jsonObject.getInt("Amount"));
            orderInfo.setServerName(payModel.serverName);
            orderInfo.setGameServerId(payModel.serverId);
            orderInfo.setRoleName(payModel.roleName);
            orderInfo.setRoleId(payModel.roleId);
            orderInfo.setRoleLevel(payModel.roleLevel);// 等级
            orderInfo.setExtra_param(jsonObject.getString("Extra_param"));
            orderInfo.setExtendInfo(jsonObject.getString("ExtendInfo"));
            // The pay result goes to the empty payCallback, so the game gets no success or failure
            // report from the SDK.
            YOUYIApiFactory.getYOUYIApi().pay(activity, orderInfo, payCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            // Pay failure is reported through onSuccess with the CallBack_PayFail code and the
            // JSON error message.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }

    }

    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // Until a login succeeds, both showing and hiding the float are ignored.
        if (!isLogin) {
            return;
        }
        if (isShow) {
            YOUYIApiFactory.getYOUYIApi().startFloating(activity);
        } else {
            YOUYIApiFactory.getYOUYIApi().stopFloating(activity);
        }
    }

    @Override
    public String getChannelName() {
        return "guaiwan";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Lifecycle events are forwarded only after init; before it they are dropped.
        if (isInit) YOUYIApiFactory.getYOUYIApi().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (isInit) YOUYIApiFactory.getYOUYIApi().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        if (isInit) YOUYIApiFactory.getYOUYIApi().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Only stopping the float depends on isInit; the SDK onDestroy is called in every case.
        if (isInit) YOUYIApiFactory.getYOUYIApi().stopFloating(activity);
        YOUYIApiFactory.getYOUYIApi().onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public void setUserId(String userId) {
        this.sdkUserId = userId;
    }
}
