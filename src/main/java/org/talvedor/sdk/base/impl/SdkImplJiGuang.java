/*
 * Connects the game to a channel SDK reached through MCApiFactory.getMCApi(), behind
 * CommonInterface and the activity lifecycle hooks. init starts the SDK, registers logout and
 * real-name callbacks, and reports start success at once. A single loginCallback field handles
 * both login() and the automatic login that follows a successful logout. It also sets the isLogin
 * flag that controlFlow checks before touching the floating ball. reLogin only asks the SDK to log
 * out, so the new login depends on the logout callback registered in init. charge builds an
 * OrderInfo from extraInfo keys and reports the pay result by string code.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.AuthenticationResult;
import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.open.RealNameAuthenticationCallback;
import com.mchsdk.open.RoleInfo;
import com.mchsdk.open.UploadRoleCallBack;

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

public class SdkImplJiGuang implements CommonInterface, IActivityCycle {
    /**
     * Written both by the login callback, with the account number, and by setUserId; whichever
     * runs last wins.
     */
    protected String sdkUserId ;
    protected Activity mActivity;
    protected PolyListener mPolyListener;
    /**
     * False until a login result with code 1, and reset by a successful logout.
     */
    protected boolean isLogin;
    public SdkImplJiGuang() {
        isLogin = false;
    }

    @Override
    public String getChannelName() {
        return "jiguang";
    }

    @Override
    public String getChannelVersion() {
        return "9.4.8";
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mActivity = activity;
        this.mPolyListener = polyListener;
        // Starts the SDK before the callbacks are registered on it.
        MCApiFactory.getMCApi().init(activity, true);
        // Logout result "1" clears isLogin, stops the floating ball and starts a new login with the
        // shared loginCallback. An empty result is ignored.
        MCApiFactory.getMCApi().initLogoutCallback(new LogoutCallback() {

            @Override
            public void logoutResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                if ("1".equals(result)) {// 注销成功，
                    Logger.d("注销成功");
                    isLogin = false;
                    MCApiFactory.getMCApi().stopFloating(activity);
                    MCApiFactory.getMCApi().startlogin(activity, loginCallback);
                } else {
                    //注销失败
                    Log.e("ContentValues", "注销失败");
                }
            }
        });

        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(new RealNameAuthenticationCallback() {
            @Override
            public void authenticationResult(AuthenticationResult result) {
                // Age and birthday are read from static fields of AuthenticationResult, not from
                // the result argument.
                int ageStatus = AuthenticationResult.AgeStatus;
                String birthday = AuthenticationResult.UserBirthday;

                // Only status 2 reports, with the birthday under the "birthday" key; other
                // statuses produce no callback.
                if (ageStatus == 2) {//代表已满18岁
                    Logger.d("sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + birthday);
                    Map<String, Object> map = new HashMap<>();
                    map.put("birthday", birthday);
                    mPolyListener.onSuccess(CallbackCode.CallBack_Renzheng, map);
                }
            }
        });
        // Start is reported right after registration, without waiting for any SDK confirmation.
        mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
    }
    /**
     * Created with the object, before init, but it reads mActivity and mPolyListener only when a
     * result arrives, so init must have run by then.
     */
    IGPUserObsv loginCallback = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult result) {
            // Code -1 stops the floating ball and code 1 reports login; any other code sends
            // nothing to the listener.
            switch (result.getmErrCode()) {
                case -1: {
                    MCApiFactory.getMCApi().stopFloating(mActivity);//这里需要销毁悬浮球
                }
                break;
                case 1: {
                    String token = result.getToken();
                    // Overwrites any uid set earlier through setUserId.
                    sdkUserId=result.getAccountNo();
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", sdkUserId);
                    map.put("token", token);
                    // isLogin is set here and cleared by a logout.
                    isLogin = true;
                    mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
                }
                break;
            }
        }
    };

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        MCApiFactory.getMCApi().startlogin(activity, loginCallback);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel role) {
        sendRoleInfo(activity, role, 2);
    }

    @Override
    public void roleCreate(Activity activity,RoleModel role) {
        sendRoleInfo(activity, role, 1);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel role) {
        sendRoleInfo(activity, role, 3);
    }

    /**
     * Copies server, role and combat fields into a RoleInfo and uploads it; the upload result is
     * ignored, so a failed upload is never reported.
     */
    private void sendRoleInfo(Activity activity, RoleModel role, int type) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServerName(role.serverName);
        roleInfo.setServerId(role.serverId);
        roleInfo.setRoleName(role.roleName);
        roleInfo.setRoleId(role.roleId);
        roleInfo.setRoleLevel(role.roleLevel);
        roleInfo.setRoleCombat(role.fighting);
        MCApiFactory.getMCApi().uploadRole(roleInfo, new UploadRoleCallBack() {
            @Override
            public void onUploadComplete(String result) {

            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        // The floating ball is stopped before the SDK is torn down.
        MCApiFactory.getMCApi().stopFloating(activity);
        MCApiFactory.getMCApi().onDestroy();
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Only logs out; when the SDK answers "1", the logout callback from init clears isLogin
        // and starts login with loginCallback, which then reports CallBack_Login.
        MCApiFactory.getMCApi().loginout(activity);
    }

    @Override
    public void setUserId(String uid) {
        this.sdkUserId=uid;
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public void charge(Activity activity, PayModel payInfo, JSONObject extraInfo) {
        PayCallback payCallback = new PayCallback() {
            @Override
            public void callback(String result) {
                // An empty result is dropped; "0" reports success and any other value, such as
                // "1", reports failure.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Log.w("ContentValues", result);
                if ("0".equals(result)) {// 表示支付成功
                    mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "支付成功");
                } else {
                    mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "支付失败");
                }
            }
        };
        OrderInfo orderInfo = new OrderInfo();
        // If a key is missing, the game is told the pay failed and no pay starts. "Amount" must
        // convert to int.
        try {
            orderInfo.setProductName(extraInfo.getString("ProductName"));
            orderInfo.setProductDesc(extraInfo.getString("ProductDesc"));
            orderInfo.setAmount(extraInfo.getInt("Amount"));
            orderInfo.setServerName(extraInfo.getString("ServerName"));
            orderInfo.setGameServerId(extraInfo.getString("GameServerId"));
            orderInfo.setRoleName(extraInfo.getString("RoleName"));
            orderInfo.setRoleId(extraInfo.getString("RoleId"));
            // An empty RoleLevel falls back to the level on payInfo, e.g. "" uses
            // payInfo.roleLevel; a missing key still throws.
            if (TextUtils.isEmpty(extraInfo.getString("RoleLevel"))){
                orderInfo.setRoleLevel(payInfo.roleLevel);
            }else {
                orderInfo.setRoleLevel(extraInfo.getString("RoleLevel"));
            }
            orderInfo.setExtra_param(extraInfo.getString("Extra_param"));
            orderInfo.setExtendInfo(extraInfo.getString("ExtendInfo"));
        } catch (JSONException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "支付失败");
            return;
        }
        // Runs only when every field was read, since the catch returns early.
        MCApiFactory.getMCApi().pay(activity, orderInfo, payCallback);
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // Before a login succeeds, show and hide requests are ignored.
        if (!isLogin) {
            return;
        }
        if (isShow){
            MCApiFactory.getMCApi().startFloating(activity);
        }else {
            MCApiFactory.getMCApi().stopFloating(activity);
        }
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public boolean hasExitView() {
        // True because showExitView opens the SDK's own exit dialog.
        return true;
    }

    @Override
    public void showExitView(Activity activity) {
        MCApiFactory.getMCApi().exitDialog(activity, new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult result) {
                // Only result code -2 reports exit; any other result sends nothing.
                if (result.mResultCode == -2){
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame,"exit game");
                }
            }
        });
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        // Only stop and resume are forwarded to the SDK; the other lifecycle hooks are empty.
        MCApiFactory.getMCApi().onStop(activity);
    }

    @Override
    public void onResume(Activity activity) {
        MCApiFactory.getMCApi().onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }
}
