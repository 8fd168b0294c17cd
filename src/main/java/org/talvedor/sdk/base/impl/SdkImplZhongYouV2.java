/*
 * Adapts the HdyySdkManager library to CommonInterface. init fetches the manager singleton, asks
 * it to request permissions and initialise, and registers login and logout listeners. The outcomes
 * of showLogin and of logouts flow back through those listeners to the stored PolyListener. Role
 * events are reported with setRole, and each report remembers its RoleModel, so charge can attach
 * the most recent role to the payment. The fixed tag "V2" goes out with both login results and
 * payment extras.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.hdyysdk.gamesdk.HdyySdkManager;
import com.hdyysdk.gamesdk.listener.OnInitSdkListener;
import com.hdyysdk.gamesdk.listener.OnLoginListener;
import com.hdyysdk.gamesdk.listener.OnLogoutListener;
import com.hdyysdk.gamesdk.listener.OnPaymentListener;
import com.hdyysdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.hdyysdk.gamesdk.model.CustomPayParam;
import com.hdyysdk.gamesdk.model.LoginErrorMsg;
import com.hdyysdk.gamesdk.model.LogincallBack;
import com.hdyysdk.gamesdk.model.PaymentCallbackInfo;
import com.hdyysdk.gamesdk.model.PaymentErrorMsg;
import com.hdyysdk.gamesdk.model.RoleInfo;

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

public class SdkImplZhongYouV2 implements CommonInterface {

    /**
     * Sent as sdk_version in the login result map and inside the payment ext JSON.
     */
    private String apiVersion = "V2";
    /**
     * Set from outside through setUserId and cleared to null when login fails.
     */
    private String sdkUserId;
    private Activity mActivity;
    private HdyySdkManager sdkManager;
    private PolyListener mPolyListener;
    /**
     * The RoleModel most recently passed to getRoleInfo; charge reuses it.
     */
    private RoleModel mRoleModel;

    @Override
    public String getChannelVersion() {
        return "9.0.4";
    }

    @Override
    public String getChannelName() {
        return "zhongyou-v2";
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

        sdkManager = HdyySdkManager.getInstance();
        // Permission request and SDK initialisation happen in one call, and the outcome arrives
        // through this listener.
        sdkManager.applyPermissionWithInitSdk(activity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                Logger.d("zhongyou sdk initSuccess = " + msg);
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
            }

            @Override
            public void initError(String code, String msg) {
                Logger.d("zhongyou sdk initError code=" + code + ", msg=" + msg);
                // Init failure also goes through onSuccess, marked only by CallBack_StartFail.
                mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, msg);
            }
        });
        // The login listener is attached once here, so login only has to show the UI.
        sdkManager.addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                String mem_id = logincallBack.mem_id;
                String user_token = logincallBack.user_token;

                Logger.d("zhongyou sdk  initSuccess mem_id=" + mem_id);
                Map<String, String> maps = new HashMap<>();
                // The host receives mem_id, user_token and sdk_version, where sdk_version is "V2".
                maps.put("mem_id", mem_id);
                maps.put("user_token", user_token);
                maps.put("sdk_version", apiVersion);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Logger.d("zhongyou sdk 登录失败 code=" + loginErrorMsg.code + " msg=" + loginErrorMsg.msg);
                // A failed login drops any user id set earlier through setUserId.
                sdkUserId = null;
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, loginErrorMsg.msg);
            }
        });
        sdkManager.addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int type, String code, String msg) {
                Logger.d("zhongyou sdk 登出成功，类型type=" + type + " code=" + code + " msg=" + msg);
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");

                // After a logout of type 2, the login screen is shown again with showLogin(false),
                // right after the host is told of the exit.
                if (type == 2) {
                    sdkManager.showLogin(false);
                }
            }

            @Override
            public void logoutError(int type, String code, String msg) {
                Logger.d("zhongyou sdk 登出失败，类型type=" + type + " code=" + code + " msg=" + msg);
                // Logout failure reaches the host as CallBack_LoginExitFail with the SDK message.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, msg);
            }
        });
        sdkManager.setFloatInitXY(200, 700);
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // Depends on init having set sdkManager; loginModel is not used.
        sdkManager.showLogin(true);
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
        // Re-login calls switchAccount instead of showLogin.
        sdkManager.switchAccount();
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    /**
     * As a side effect, stores roleModel in mRoleModel. roleLevel and vipLevel must be integer
     * strings, or Integer.parseInt throws NumberFormatException, while serverId is passed as a
     * string.
     */
    private RoleInfo getRoleInfo(int event, RoleModel roleModel) {
        mRoleModel = roleModel;
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRole_id(roleModel.roleId);
        roleInfo.setRole_level(Integer.parseInt(roleModel.roleLevel));
        roleInfo.setRole_name(roleModel.roleName);
        roleInfo.setRole_vip(Integer.parseInt(roleModel.vipLevel));
        roleInfo.setServer_id(roleModel.serverId);
        roleInfo.setServer_name(roleModel.serverName);
        roleInfo.setEvent(event);

        // The scene, axis and last-operation fields are set, all to empty strings, only when event
        // is 4. The callers here send 2 for creation, 1 for login, 3 for upgrade and 5 for
        // payment.
        if (event == 4) {
            roleInfo.setScene("");// 角色位置
            roleInfo.setAxis("");// 角色位置坐标
            roleInfo.setLast_operation("");// 角色下线前最后一次操作
        }

        return roleInfo;
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        // Role creation is reported with event code 2, and the submit result is not passed to the
        // host.
        sdkManager.setRole(getRoleInfo(2, roleModel), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {

            }

            @Override
            public void submitFail(String s) {

            }
        });
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sdkManager.setRole(getRoleInfo(1, roleModel), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {

            }

            @Override
            public void submitFail(String s) {

            }
        });
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sdkManager.setRole(getRoleInfo(3, roleModel), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {

            }

            @Override
            public void submitFail(String s) {

            }
        });
    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jo) {
        CustomPayParam payParam = new CustomPayParam();
        try {
            // A missing attach key throws JSONException and skips the rest of this try block.
            payParam.setCp_order_id(jo.getString("attach")); // CP订单号

            // payModel.amount is divided by 100 to give yuan, so an amount of 600 becomes a price
            // of 6.
            payParam.setProduct_price(payModel.amount / 100);// 商品价格(单位:元)
            payParam.setProduct_id(payModel.productId);// 游戏中商品标识
            payParam.setProduct_name(payModel.productName);// 商品名称
            payParam.setProduct_desc(payModel.productDes);// 商品描述

            payParam.setCurrency("CNY");// 币种
            // ext carries the JSON text {"sdk_version":"V2"}.
            JSONObject extJson = new JSONObject();
            extJson.put("sdk_version", apiVersion);
            payParam.setExt(extJson.toString());// 透传参数

            // 使用最近一次上报的角色信息
            payParam.setRole(getRoleInfo(5, mRoleModel));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // APP 支付方法
        sdkManager.showPay(payParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
            }
        });
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Releases the SDK through the getInstance singleton rather than the sdkManager field.
        HdyySdkManager.getInstance().recycle();
    }
}
