/*
 * Bridges the common SDK interface to the Bjkyzh_InitSdk singleton and reports every outcome to
 * one PolyListener through onSuccess, with the CallbackCode telling success from failure. init
 * must run first, because it stores the listener and resolves appId and loginKey, which login,
 * charge and the role reports all pass on. It takes them from initModel.initMaps first and falls
 * back to manifest metadata. Role create, upgrade and login share one push path. onResume and
 * onPause reach the SDK only after init sets isInit, while onDestroy always calls destroy.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.kyzh.sdk.callback.Bjkyzh_CancelCallBack;
import com.kyzh.sdk.callback.Bjkyzh_PayResultCallBack;
import com.kyzh.sdk.callback.Bjkyzh_PostRolesCallBack;
import com.kyzh.sdk.core.Bjkyzh_InitSdk;
import com.kyzh.sdk.listener.IBtn_CloseListener;
import com.kyzh.sdk.listener.SetLoginListener;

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
import org.talvedor.sdk.base.util.MetaDataUtil;

public class SdkImplChuangYou implements CommonInterface, IActivityCycle {
    /**
     * Set by init. Every SDK callback in this class reports through it, failures included.
     */
    protected PolyListener mPolyListener;
    protected Activity mActivity;
    protected String sdkUserId;//sdk账号
    /**
     * Becomes true as the last step of init and gates only onResume and onPause.
     */
    protected boolean isInit;
    /**
     * Both stay null until init fills them. login and the role reports pass both values, while
     * charge passes only appId.
     */
    protected String appId = null;
    protected String loginKey = null;


    /**
     * roleCreate, roleUpgrade and roleLogin all call this with identical arguments, so the kind of
     * role event is not passed to the SDK. Both outcomes go through onSuccess, and the SDK's
     * message is carried under either the role code or the role-fail code.
     */
    private void sendRoleInfo(final Activity activity, RoleModel roleModel) {
        Logger.d("sendRoleInfo uname = " + roleModel.uname);
        String uname = roleModel.uname;//用户名
        String partyId = roleModel.serverId;//	分区id
        String roleName = roleModel.roleName;//	角色名称
        String roleId = roleModel.roleId;// 角色id
        String roleLevel = roleModel.roleLevel;// 角色等级
        String partyName = roleModel.serverName;//	分区名称
        // pushRoles takes uname, roleName, roleId, appId, an empty string, partyId, roleLevel,
        // partyName and loginKey in that order, so keep this order if fields change.
        Bjkyzh_InitSdk.getInstance().pushRoles(activity, uname, roleName, roleId, appId, "", partyId, roleLevel, partyName, loginKey, new Bjkyzh_PostRolesCallBack() {
            @Override
            public void postSuccess(String s) {
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRole, s);
            }

            @Override
            public void postError(String s) {
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, s);
            }
        });

    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public String getChannelName() {
        return "chuangyou";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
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
        this.mActivity = activity;
        this.mPolyListener = polyListener;
        // Map values win over metadata only when they are non-empty. If initMaps holds APP_ID as
        // "", isEmpty below is true and the manifest APP_ID is read instead. A null initMaps goes
        // straight to metadata.
        if (initModel.initMaps != null) {
            if (initModel.initMaps.containsKey("APP_ID"))
                appId = initModel.initMaps.get("APP_ID");
            if (initModel.initMaps.containsKey("LOGIN_KEY"))
                loginKey = initModel.initMaps.get("LOGIN_KEY");
        }
        if (TextUtils.isEmpty(appId))
            appId = MetaDataUtil.getMetaDataValue(mActivity, "APP_ID");

        if (TextUtils.isEmpty(loginKey))
            loginKey = MetaDataUtil.getMetaDataValue(mActivity, "LOGIN_KEY");
        // Start is reported right after initSDKDemo returns, without waiting for any SDK callback,
        // and isInit becomes true only after the listener has been called.
        Bjkyzh_InitSdk.getInstance().initSDKDemo(activity);
        polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
        isInit = true;


    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // Login goes through initSDk, which needs appId and loginKey from init. On success the
        // listener gets a map with the keys "uid" and "sessionid".
        Bjkyzh_InitSdk.getInstance().initSDk(activity, appId, loginKey, new SetLoginListener() {
            @Override
            public void setLoginSuccess(String uid, String sess) {
                Map<String, String> userInfo = new HashMap<String, String>();
                userInfo.put("uid", uid);
                userInfo.put("sessionid", sess);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, userInfo);
            }

            @Override
            public void setLoginError(String msg) {
                // The SDK's msg is dropped, and the failure carries an empty string.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "");
            }
        }, new IBtn_CloseListener() {
            @Override
            public void dialogDis(String msg) {
            }
        },null);
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Re-login opens the same flow as login, and no logout is done first.
        login(activity, loginModel);

    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject extraInfo) {
        // These stay null only if the try block fails, and in that case the method returns before
        // they are used.
        String buyer_id = null;
        String cp_order_id =null;
        String server_id =null;
        String role_id = null;
        String total_fee = null;
        String desc = null;
        // All fields come from extraInfo, not payModel, and the amount comes from "pay_money". A
        // missing key fails the pay, and the pay activity does not start.
        try {
            buyer_id = extraInfo.getString("uid");//厂商帐号
            cp_order_id = extraInfo.getString("cporderid");//厂商订单号
            server_id = extraInfo.getString("serverid");//区服ID
            role_id = extraInfo.getString("charid");//角色id
            // The amount is passed on as the raw string, for example "6.00" stays "6.00", with no
            // parsing or unit change here.
            total_fee = extraInfo.getString("pay_money");//金额
            desc = extraInfo.getString("extinfo");
        } catch (JSONException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
            return;
        }

        // Arguments go in the order appId, order id, server id, role id, amount, buyer id,
        // description. The pay result comes back only through the callback below.
        Bjkyzh_InitSdk.getInstance().startPayActivity(activity, appId, cp_order_id, server_id, role_id, total_fee, buyer_id,desc,new Bjkyzh_PayResultCallBack() {
            @Override
            public void paySuccess(String s) {
                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, s);
            }

            @Override
            public void payError(String s) {
                mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, s);

            }

            @Override
            public void payCancel(String s) {
                // A user cancel maps to CallBack_PayExit, not to a pay failure.
                mPolyListener.onSuccess(CallbackCode.CallBack_PayExit, s);

            }

            // In these two cases nothing is reported to mPolyListener.
            @Override
            public void payNotConfigured(String s) {

            }

            @Override
            public void payNoOldId(String s) {

            }
        });
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Guarded so that lifecycle events arriving before init do not reach the SDK.
        if (isInit) {
            Bjkyzh_InitSdk.getInstance().onResume();
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {
        if (isInit) {
            Bjkyzh_InitSdk.getInstance().onPause();
        }
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Unlike onResume and onPause, this runs whether or not init has happened.
        Bjkyzh_InitSdk.getInstance().destroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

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

    /**
     * Pairs with showExitView, which hands the exit flow to the SDK's setLogOut.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void showExitView(Activity activity) {
        // The exit decision is made inside the SDK, and only its outcome comes back, as exit-game
        // or exit-game-fail with an empty message.
        Bjkyzh_InitSdk.getInstance().setLogOut(activity, new Bjkyzh_CancelCallBack() {
            @Override
            public void cancelSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
            }

            @Override
            public void cancelError() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGameFail, "");
            }
        });
    }


}
