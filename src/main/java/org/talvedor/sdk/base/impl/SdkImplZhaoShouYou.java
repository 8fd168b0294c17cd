/*
 * Implements CommonInterface over zhaosySDK. zhaosySDK.Init hands back the SDK instance
 * asynchronously, and only then are mSdk stored and CallBack_Start reported. login, charge and the
 * role reports all dereference mSdk, so they need that callback to have run. Role creation, login
 * and upgrade share sendRoleInfo, which differs only by the status number. charge converts string
 * order fields to ints before paying, and results reach mPolyListener with a code that marks
 * success or exit.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import java.text.DecimalFormat;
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

import sdk.zhaosy.sdk.zhaosySDK;

public class SdkImplZhaoShouYou implements CommonInterface {

    private Activity mActivity;
    private PolyListener mPolyListener;
    /**
     * Stays null until the Init callback delivers the instance.
     */
    private zhaosySDK mSdk;
    private String sdkUserId;

    /**
     * rolestatus is 2 for creation and 1 for login and upgrade. A non-numeric id or level throws
     * NumberFormatException. That and any other exception, including a null mSdk, is caught here
     * and only logged, so role reports never fail the caller.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel, int rolestatus) {
        try {
            int server_id = Integer.parseInt(roleModel.serverId);
            int role_level = Integer.parseInt(roleModel.roleLevel);
            int vip_level = Integer.parseInt(roleModel.vipLevel);

            mSdk.upRole(roleModel.roleId, roleModel.roleName, server_id, roleModel.serverName,
                    rolestatus, role_level, vip_level, roleModel.fighting, "", new zhaosySDK.ISDKUpRole() {
                        @Override
                        public void onUpRole(String msg) {

                        }
                    });
        } catch (Exception e) {
            Logger.e(getChannelName()+"发送角色统计异常");
            e.printStackTrace();
        }
    }


    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject data) {
        try {
            String sdk_money = data.getString("sum");
            String sdk_role_id = data.getString("role_id");
            String sdk_role_name = data.getString("role_name");
            String sdk_product_id = data.getString("good_id");
            String sdk_server_id = data.getString("server_id");
            String sdk_order_id = data.getString("order_number");
            int amount = 0;
            // An empty sum leaves the amount at 0.
            if (sdk_money != null && sdk_money.length() > 0) {
                double fAmount = Double.parseDouble(sdk_money);
                // Pattern "0" formats to a whole number with DecimalFormat's default HALF_EVEN
                // rounding. "6.5" becomes 6, "7.5" becomes 8 and "6.6" becomes 7.
                DecimalFormat df = new DecimalFormat("0");
                amount = Integer.parseInt(df.format(fAmount));
            }
            int nsdk_server_id = 0;
            // An empty server id becomes 0. A non-numeric one throws NumberFormatException, which
            // the JSONException catch does not handle, so it reaches the caller.
            if (sdk_server_id != null && sdk_server_id.length() > 0) {
                nsdk_server_id = Integer.parseInt(sdk_server_id);
            }
            mSdk.pay(amount, nsdk_server_id, sdk_role_id, sdk_role_name, sdk_product_id, sdk_order_id, new zhaosySDK.ISDKPay() {
                @Override
                public void onPay(int state) {
                    // Only state 100 counts as paid. Every other state, including failures, is
                    // reported as CallBack_PayExit.
                    if (state == 100) {
                        mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "");
                    } else {
                        mPolyListener.onSuccess(CallbackCode.CallBack_PayExit, "");
                    }
                }
            });
        } catch (JSONException e) {
            // A missing key prints a stack trace and sends no result to the listener.
            e.printStackTrace();
        }
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public String getChannelName() {
        return "zhaoshouyou";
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
        // No SDK exit dialog exists for this channel, so showExitView is empty.
        return false;
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        mPolyListener = polyListener;
        mActivity = activity;
        zhaosySDK.Init(activity, new zhaosySDK.ISDKInit() {
            @Override
            public void onInit(zhaosySDK zhaosy) {
                // mSdk is assigned before start is reported, so a listener that logs in right away
                // finds the instance set.
                mSdk = zhaosy;
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
            }
        });
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // Only a success callback exists here. The listener receives the keys "user_id" and
        // "user_name".
        mSdk.login(new zhaosySDK.ISDKLogin() {
            @Override
            public void onSDK(String userId, String userName) {
                Map<String, String> data = new HashMap<>();
                data.put("user_id", userId);
                data.put("user_name", userName);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, data);
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Re-login is the same SDK login call.
        login(activity,loginModel);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        // Creation is sent with status 2.
        sendRoleInfo(activity, roleModel, 2);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        // Role login is sent with status 1.
        sendRoleInfo(activity, roleModel, 1);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        // Upgrades reuse status 1, the same as role login.
        sendRoleInfo(activity, roleModel, 1);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void setUserId(String sdkUserId) {
        // Only stored for getUserId and never passed to the SDK.
        this.sdkUserId = sdkUserId;
    }

    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }
}
