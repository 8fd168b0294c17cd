/*
 * Adapts the ZhongTuiSdk library to the shared CommonInterface, so the host game can drive this
 * channel through common calls. init must run first. It resolves the app id and client key,
 * obtains the SDK proxy, registers the logout listener and starts SDK initialisation, and every
 * later call relies on the zhongTuiSdk and mPolyListener fields it stores. Init, login, payment
 * and logout results arrive asynchronously through SDK callbacks. They are relayed to the
 * PolyListener with a CallbackCode, and failures also go through onSuccess. Role events become
 * RoleInfo records, and the lifecycle and permission events that are handled are forwarded to the
 * SDK.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.zhongtui.sdk.ZhongTuiSdk;
import com.zhongtui.sdk.ZhongTuiSdkFactory;
import com.zhongtui.sdk.bean.PayParams;
import com.zhongtui.sdk.bean.RoleInfo;
import com.zhongtui.sdk.callback.InitCallback;
import com.zhongtui.sdk.callback.LoginCallback;
import com.zhongtui.sdk.callback.PayCallback;
import com.zhongtui.sdk.listener.OnSdkLogoutListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IActivityOnRequestPermissionsResult;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.MetaDataUtil;

public class SdkImplZhongHeng implements CommonInterface, IActivityCycle, IActivityOnRequestPermissionsResult {

    /**
     * Activity passed to init, kept only so onRequestPermissionsResult can hand it to the SDK.
     */
    private Activity mActivity;
    /**
     * Changed only through setUserId; the login callback does not fill it.
     */
    private String sdkUserId;
    /**
     * Assigned only in init, so any call that reaches the SDK before init throws
     * NullPointerException.
     */
    private ZhongTuiSdk zhongTuiSdk;
    private PolyListener mPolyListener;

    /**
     * Credentials passed to ZhongTuiSdk.init, taken from the init map first and from manifest
     * meta-data as a fallback.
     */
    protected String appId = null;
    protected String clientKey = null;

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public String getChannelName() {
        return "zhongheng";
    }

    @Override
    public void setDebug(boolean isDebug) {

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
        mPolyListener = polyListener;
        mActivity = activity;

        // Keys are matched exactly as "appid" and "clientkey"; a null map goes straight to the
        // meta-data fallback.
        if (initModel.initMaps != null) {
            if (initModel.initMaps.containsKey("appid")) {
                appId = initModel.initMaps.get("appid");
            }

            if (initModel.initMaps.containsKey("clientkey")) {
                clientKey = initModel.initMaps.get("clientkey");
            }
        }

        // If either value is still missing, both are re-read from meta-data. For example, a map
        // that supplies only appid still ends with both values taken from the AppID and ClientKey
        // meta-data, and the map's appid is overwritten.
        if (appId == null || clientKey == null) {
            appId = MetaDataUtil.getMetaDataValue(activity, "AppID");
            clientKey = MetaDataUtil.getMetaDataValue(activity, "ClientKey");
        }

        // The proxy is cast to ZhongTuiSdk, and the logout listener is attached before init
        // starts, so it is already in place when initialisation begins.
        zhongTuiSdk = (ZhongTuiSdk) ZhongTuiSdkFactory.getSdkProxyInstance();
        zhongTuiSdk.registerSdkLogoutListener(new OnSdkLogoutListener() {
            @Override
            public void onSdkLogout() {
                Logger.d("sdk注销回调：注销成功");
                // A logout started inside the SDK reaches the host as CallBack_LoginExit.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
            }
        });
        zhongTuiSdk.init(activity, appId, clientKey, new InitCallback() {
            @Override
            public void onInitSucceed() {
                Logger.d("sdk初始化回调：初始化成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
            }

            @Override
            public void onInitFailed(String msg) {
                Logger.d("sdk初始化回调：初始化失败");
                // Failure is still delivered through onSuccess; only the CallBack_StartFail code
                // marks it as a failure, and the SDK message is passed as the data.
                mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, msg);
            }
        });
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // loginModel is not used; the SDK shows its own login UI and answers through this
        // callback.
        zhongTuiSdk.login(activity, new LoginCallback() {
            @Override
            public void onLoginSucceed(String sUserId, String sToken) {
                // The host receives a map with keys userID and token holding the SDK's values;
                // sdkUserId is not updated here.
                Map<String, String> maps = new HashMap<>();
                maps.put("userID", sUserId);
                maps.put("token", sToken);

                Logger.d("sdk登录回调：登录成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
            }

            @Override
            public void onLoginFailed(String msg) {
                Logger.d("sdk登录回调：登录失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
            }
        });
    }

    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Re-login repeats the normal login flow unchanged.
        login(activity, loginModel);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    // 0创建角色 1角色升级 2角色登录
    private void sendRoleInfo(Activity activity, RoleModel roleModel, int sceneType) {
        // Builds one RoleInfo per role event and submits it with submitExtraData; the activity
        // argument is not used.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setDataType(sceneType);
        // The money count is always reported as 0.
        roleInfo.setMoneyNum(0);
        roleInfo.setRoleID(roleModel.roleId);
        roleInfo.setRoleNAME(roleModel.roleName);
        // roleLevel and serverId must be decimal integer strings, otherwise Integer.parseInt
        // throws NumberFormatException and nothing is submitted.
        roleInfo.setRoleLevel(Integer.parseInt(roleModel.roleLevel));
        roleInfo.setServerID(Integer.parseInt(roleModel.serverId));
        roleInfo.setServerNAME(roleModel.serverName);
        roleInfo.setVipLevel(roleModel.vipLevel);
        roleInfo.setRoleCreateTime(roleModel.roleCreateTime);
        // The level-up time is the current clock in whole seconds as a string, sent for every
        // event type; for example, a reading of 5,250 ms gives "5".
        roleInfo.setRoleLevelUpTime(String.valueOf(System.currentTimeMillis() / 1000));
        roleInfo.setUserNAME(roleModel.uname);
        zhongTuiSdk.submitExtraData(roleInfo);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 0);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 2);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 1);
    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jo) {
        PayParams params = new PayParams();
        // Every key read below must be present. A missing one throws JSONException, so pay is
        // never called and the listener gets no callback.
        try {
            // amount is parsed as a float, so "6.00" becomes 6.0, and serverid must be an integer
            // string for Integer.parseInt.
            params.setAmount(Float.parseFloat(jo.getString("amount")));
            params.setExtension(jo.getString("extension")); // 透传参数
            params.setProductID(jo.getString("productid"));
            params.setProductNAME(jo.getString("productname"));
            params.setRoleID(jo.getString("roleid"));
            params.setRoleNAME(jo.getString("rolename"));
            params.setServerID(Integer.parseInt(jo.getString("serverid")));
            params.setServerNAME(jo.getString("servername"));
            zhongTuiSdk.pay(activity, params, new PayCallback() {
                @Override
                public void onPaySuccess() {
                    Logger.d("sdk支付回调：支付成功");
                    mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "支付成功");
                }

                @Override
                public void onPayFail(String msg) {
                    Logger.d("sdk支付回调：支付失败");
                    // Payment failure is also relayed through onSuccess, as CallBack_PayFail with
                    // the SDK message.
                    mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    /**
     * Only onStop, onRestart and onDestroy reach the SDK; the other lifecycle hooks do nothing for
     * this channel.
     */
    @Override
    public void onStop(Activity activity) {
        zhongTuiSdk.onStop();
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {
        zhongTuiSdk.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        zhongTuiSdk.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        // Only requestCode and permissions are forwarded, together with the Activity saved in
        // init; grantResults is not passed on.
        zhongTuiSdk.onRequestPermissionsResult(mActivity, requestCode, permissions);
    }
}
