/*
 * Connects the common channel interface to the HuosdkManager singleton and turns its callbacks
 * into PolyListener codes. init has to run first: it stores the listener and registers the init,
 * login and logout listeners that every later login result comes back through. Each role report
 * converts the RoleModel into a RoleInfo and keeps that model, so a later charge can attach the
 * most recent role to its pay parameters. Login, account switching and the pay window are opened
 * by the SDK, and this class only starts them.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.AuthInfo;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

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

public class SdkImpl9Wan implements CommonInterface {

    /**
     * Set in init and used by every callback below, so init has to come before login, charge or
     * role reports.
     */
    private PolyListener mPolyListener;
    /**
     * Only setUserId writes this. No login path here fills it, so getUserId returns whatever the
     * caller last stored.
     */
    private String sdkUserId;
    private String pid, gid;
    /**
     * Last role passed through getRoleInfo. charge reuses it to attach role data to a payment.
     */
    private RoleModel mRoleModel;
    private Activity mActivity;

    /**
     * Remembers the given model as the current role, then copies its fields into a RoleInfo. The
     * three numeric parses share one try block, so the first one that fails skips the rest. For
     * example, roleLevel "12" with vipLevel "v3" sets level 12 but leaves vip and balance unset,
     * and the error is only printed.
     */
    private RoleInfo getRoleInfo(RoleModel roleModel) {
        this.mRoleModel = roleModel;
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRole_id(mRoleModel.roleId);
        roleInfo.setRole_name(mRoleModel.roleName);
        roleInfo.setServer_id(mRoleModel.serverId);
        roleInfo.setServer_name(mRoleModel.serverName);

        try {
            roleInfo.setRole_level(Integer.parseInt(mRoleModel.roleLevel));
            roleInfo.setRole_vip(Integer.parseInt(mRoleModel.vipLevel));
            roleInfo.setRole_balence(Float.parseFloat(mRoleModel.roleLastMoney));
        } catch (Exception e) {
            e.printStackTrace();
        }

        roleInfo.setRolelevel_ctime(mRoleModel.roleCreateTime);
        roleInfo.setRolelevel_mtime("");
        roleInfo.setParty_name(mRoleModel.partyName);
        return roleInfo;
    }

    /**
     * Registers the SDK's init, login and logout listeners. Only a successful init is reported, as
     * CallBack_Start.
     */
    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;

        //初始化sdk
        HuosdkManager.getInstance().initSdk(activity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
                Logger.d("initSdk=" + msg);
            }

            // An init failure is only logged. No callback reaches the poly listener, so no
            // CallBack_Start is sent in that case.
            @Override
            public void initError(String code, String msg) {
                Logger.d("initSdk=" + msg);
            }
        });

        //设置登录监听
        HuosdkManager.getInstance().addLoginListener(new OnLoginListener() {

            @Override
            public void loginSuccess(LogincallBack logincallBack) {

                AuthInfo authInfo = logincallBack.authInfo;

                String mem_id = logincallBack.mem_id;
                String user_token = logincallBack.user_token;
                // A null id or token is replaced so the map always carries both keys.
                mem_id = mem_id == null ? "" : mem_id;
                user_token = user_token == null ? "" : user_token;

                // The caller receives authInfo as text plus mem_id and user_token, under
                // CallBack_Login.
                Map<String, String> userData = new HashMap<>();
                userData.put("authInfo", authInfo.toString());
                userData.put("mem_id", mem_id);
                userData.put("user_token", user_token);

                mPolyListener.onSuccess(CallbackCode.CallBack_Login, userData);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Logger.d("登录失败 code=" + loginErrorMsg.code + " msg=" + loginErrorMsg.msg);
                // Failures also go through onSuccess. The CallBack_LoginFail code is what marks
                // them as failures, and the SDK message is the payload.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, loginErrorMsg.msg);
            }
        });
        // 设置登出监听
        HuosdkManager.getInstance().addLogoutListener(new OnLogoutListener() {

            @Override
            public void logoutSuccess(int type, String code, String msg) {
                Logger.d("登出成功，类型type=" + type + " code=" + code + " msg=" + msg);
                // Only a logout of type 2 reopens the login window, and it passes false where
                // login passes true. Other types are just logged.
                if (type == 2) {

                    // 登出成功后，重新打开登录窗口
                    HuosdkManager.getInstance().showLogin(false);
                }

            }

            @Override
            public void logoutError(int type, String code, String msg) {
                Logger.d("登出失败，类型type=" + type + " code=" + code + " msg=" + msg);
            }
        });

        // 配置登录窗口位置
        HuosdkManager.getInstance().setFloatInitXY(200, 700);

    }

    /**
     * Opens the SDK login window. The result arrives through the login listener registered in
     * init, not here.
     */
    @Override
    public void login(Activity activity, LoginModel loginModel) {
        HuosdkManager.getInstance().showLogin(true);
    }

    @Override
    public void charge(Activity activity, PayModel chargeInfo, JSONObject other) {
        CustomPayParam customPayParam = new CustomPayParam();

        try {
            // other must hold cp_order_id, product_price, product_count and ext as strings. For
            // example, "6.00" becomes 6.0f and "60" becomes 60. A missing key fails the pay, and
            // showPay is not called.
            customPayParam.setCp_order_id(other.getString("cp_order_id"));
            customPayParam.setProduct_price(Float.parseFloat(other.getString("product_price")));
            customPayParam.setProduct_count(Integer.parseInt(other.getString("product_count")));
            customPayParam.setProduct_id(chargeInfo.productId);
            customPayParam.setProduct_name(chargeInfo.productName);
            customPayParam.setProduct_desc(chargeInfo.productDes);
            customPayParam.setExchange_rate(chargeInfo.rate);
            customPayParam.setExt(other.getString("ext"));
            // Uses the role from the most recent role report; before any role report no role is
            // sent.
            if (mRoleModel != null) {
                customPayParam.setRoleinfo(getRoleInfo(mRoleModel));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
            return;
        }

        HuosdkManager.getInstance().showPay(customPayParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
            }
        });

    }

    /**
     * Create, login and upgrade all submit a RoleInfo built by getRoleInfo, so each one also
     * replaces the role that charge will attach. The submit callbacks take no action.
     */
    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        HuosdkManager.getInstance().setRoleInfo(getRoleInfo(roleModel), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                //角色信息提交成功
            }

            @Override
            public void submitFail(String errMeg) {
                //角色信息提交失败
            }
        });
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        HuosdkManager.getInstance().setRoleInfo(getRoleInfo(roleModel), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                //角色信息提交成功
            }

            @Override
            public void submitFail(String errMeg) {
                //角色信息提交失败
            }
        });
    }


    /**
     * Same submission as roleCreate. The role sent here becomes the one a later charge attaches.
     */
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        HuosdkManager.getInstance().setRoleInfo(getRoleInfo(roleModel), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                //角色信息提交成功
            }

            @Override
            public void submitFail(String errMeg) {
                //角色信息提交失败
            }
        });
    }


    public void setDebug(boolean debug) {

    }

    @Override
    public String getChannelVersion() {
        return "7.1";
    }

    @Override
    public String getChannelName() {
        return "9wan";
    }

    @Override
    public void showExitView(Activity activity) {

    }

    /**
     * Returns false, which matches showExitView doing nothing.
     */
    @Override
    public boolean hasExitView() {
        return false;
    }

    /**
     * Hands over to the SDK's account switch. This class adds no callback of its own here.
     */
    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        HuosdkManager.getInstance().switchAccount();
    }

    /**
     * Hands teardown to the SDK's recycle call.
     */
    @Override
    public void onDestroy(Activity activity) {
        HuosdkManager.getInstance().recycle();
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
    }

    /**
     * Returns the value last given to setUserId, or null if it was never called.
     */
    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public void setUserId(String userId) {
        this.sdkUserId = userId;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }
}
