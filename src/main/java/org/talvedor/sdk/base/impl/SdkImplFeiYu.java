/*
 * Adapts the common SDK interface to the HuoSdkManager singleton. init stores the activity and
 * listener, requests permissions together with SDK init, and registers the login and logout
 * listeners once. Because of that, login and reLogin only trigger SDK calls, and their results
 * come back through those listeners. The other working methods use the sdkManager field set in
 * init, so init must run first. Role reports build a RoleInfo with an event code, and getRoleInfo
 * also keeps the last role so that charge can attach it.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.huosdk.gamesdk.HuoSdkManager;
import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplFeiYu implements CommonInterface {
    private Activity mActivity;
    /**
     * Null until init. login, reLogin, charge and the three role reports all call through it.
     */
    private HuoSdkManager sdkManager;
    private PolyListener mPolyListener;
    private String sdkUserId;//sdk账号
    /**
     * Holds the last RoleModel given to getRoleInfo, and stays null until the first role report.
     */
    private RoleModel mRoleModel;

    /**
     * Event type codes used by the callers are 1 role login, 2 role create, 3 role upgrade and 5
     * payment. Integer.parseInt throws NumberFormatException when roleLevel is null or not
     * numeric, for example "12" works but "" throws. An empty or null vipLevel is sent as 0.
     */
    private RoleInfo getRoleInfo(int type,RoleModel roleModel){
        // Remembers the last reported role, because charge() reuses it. A payment before any role
        // report sends no role.
        mRoleModel=roleModel;
        RoleInfo info = new RoleInfo();

        info.setRole_id(roleModel.roleId);

        info.setRole_level(Integer.parseInt(roleModel.roleLevel));

        info.setRole_name(roleModel.roleName);

        // "3" becomes 3, while a non-numeric value such as "v3" throws NumberFormatException
        // before anything is sent.
        info.setRole_vip(TextUtils.isEmpty(roleModel.vipLevel) ? 0 : Integer.parseInt(roleModel.vipLevel));//自定义角色VIP等级

        info.setServer_id(roleModel.serverId);

        info.setServer_name(roleModel.serverName);//角色区服信息

        info.setEvent(type);//上报角色信息的事件类型

        // Only event 4 carries the three extra fields, and each is sent empty.
        if (type == 4) {
            //事件类型为4时补充的上报数据
            info.setScene("");//自定义进入游戏的场景

            info.setAxis("");//自定义成就值

            info.setLast_operation("");//自定义最后一次操作事件
        }
        return info;
    }
    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public String getChannelName() {
        return "feiyu";
    }

    @Override
    public String getChannelVersion() {
        return "9.01";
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
    public void init(Activity activity, InitModel initModel, final PolyListener polyListener) {
        this.mActivity=activity;
        this.mPolyListener=polyListener;
        // Stored once here. onDestroy fetches the instance again instead of using this field.
        sdkManager = HuoSdkManager.getInstance();
        // Start and start-failure are reported later from this listener, not at the end of init as
        // in the other channel classes here.
        final OnInitSdkListener onInitSdkListener = new OnInitSdkListener() {
            @Override
            public void initError(String code, String msg) {
                Logger.d(getChannelName() + " initError code=" + code + ", msg=" + msg);
                polyListener.onSuccess(CallbackCode.CallBack_StartFail, msg);
            }

            @Override
            public void initSuccess(String code, String msg) {
                Logger.d(getChannelName() + " initSuccess code=" + code + ", msg=" + msg);
                polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
            }
        };
        // Permission request and SDK init are a single call, and the listener above receives the
        // result.
        sdkManager.applyPermissionWithInitSdk(mActivity,onInitSdkListener);
        // Registered once here, so login() only calls showLogin and the outcome arrives in this
        // listener.
        sdkManager.addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack callBack) {
                String mem_id = callBack.mem_id;
                String user_token = callBack.user_token;
                Logger.d(getChannelName() + " initSuccess mem_id=" + mem_id);
                Map<String, String> userInfo = new HashMap<String, String>();
                // The map keys are mem_id and user_token, not the uid and sessionid used by the
                // other channel classes here.
                userInfo.put("mem_id", mem_id);
                userInfo.put("user_token", user_token);
                polyListener.onSuccess(CallbackCode.CallBack_Login, userInfo);

            }

            @Override
            public void loginError(LoginErrorMsg errorMsg) {
                Logger.d("登录失败 code=" + errorMsg.code + " msg=" + errorMsg.msg);
                // Clears any stored user id, so getUserId returns null after a failed login.
                sdkUserId = null;
                polyListener.onSuccess(CallbackCode.CallBack_LoginFail, errorMsg.msg);
            }
        });

        sdkManager.addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int type, String code, String msg) {
                Logger.d("登出成功，类型type=" + type + " code=" + code + " msg=" + msg);
                polyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
                // Only logout type 2 reopens login, through showLogin(false), whereas login()
                // passes true. Other types only report the logout.
                if (type == 2) {
                    sdkManager.showLogin(false);
                }

            }

            @Override
            public void logoutError(int type, String code, String msg) {
                Logger.d("登出失败，类型type=" + type + " code=" + code + " msg=" + msg);
                polyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, msg);
            }
        });
        // Runs last, after both listeners are registered.
        sdkManager.setFloatInitXY(200, 700);

    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        sdkManager.showLogin(true);
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Account switching is left to the SDK, and no PolyListener call happens here.
        sdkManager.switchAccount();
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject extraInfo) {
        CustomPayParam param = new CustomPayParam();
        try {
            // If "cp_order_id" is missing, the pay fails and showPay is not called.
            param.setCp_order_id(extraInfo.getString("cp_order_id"));//厂商订单号

            // The amount is divided by 100 before it is sent, so 600 becomes 6.
            param.setProduct_price(payModel.amount / 100);

            param.setProduct_id(payModel.productId);//商品ID

            param.setProduct_name(payModel.productName);//商品名称

            param.setProduct_desc(payModel.productDes);//商品描述

            param.setCurrency("CNY");//货币单位,人民币“CNY”

            param.setExt(payModel.extra);//自定义extension参数

            // Uses mRoleModel from the most recent role report with event type 5. This also
            // re-stores the same model. Before any role report no role is sent.
            if (mRoleModel != null) {
                param.setRole(getRoleInfo(5,mRoleModel));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
            return;
        }

        // Both payment callbacks are empty. The only pay result this class reports is the
        // cp_order_id failure above.
        sdkManager.showPay(param, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {

            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {

            }
        });

    }

    @Override
    public void onDestroy(Activity activity) {
        // Uses getInstance rather than sdkManager, so it does not depend on init having run.
        HuoSdkManager.getInstance().recycle();
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        // getRoleInfo runs before setRole, so a roleLevel of "" throws here and nothing is
        // submitted.
        sdkManager.setRole(getRoleInfo(2,roleModel), new SubmitRoleInfoCallBack() {
            @Override
            public void submitFail(String message) {

            }

            @Override
            public void submitSuccess() {

            }
        });

    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        // Also updates mRoleModel, so a later charge sends the upgraded level.
        sdkManager.setRole(getRoleInfo(3,roleModel), new SubmitRoleInfoCallBack() {
            @Override
            public void submitFail(String message) {

            }

            @Override
            public void submitSuccess() {

            }
        });

    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        // As in the other two role reports, the submit outcome is ignored.
        sdkManager.setRole(getRoleInfo(1,roleModel), new SubmitRoleInfoCallBack() {
            @Override
            public void submitFail(String message) {

            }

            @Override
            public void submitSuccess() {

            }
        });
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    /**
     * Returns false, and showExitView does nothing, so no exit flow goes through this SDK.
     */
    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void showExitView(Activity activity) {

    }
}
