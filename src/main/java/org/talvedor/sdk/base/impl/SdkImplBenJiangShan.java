/*
 * Connects the common channel interface, activity lifecycle and application hooks to the YMGameSDK
 * singleton. The SDK itself is set up in onCreateApplication from three manifest meta-data values.
 * init only stores the activity and listener and reports CallBack_Start at once. Login parses the
 * SDK's JSON reply into a user map, charge builds a pay order entirely from the caller's JSON, and
 * the three role events share one report. onStart, onStop and onDestroy are forwarded to the SDK,
 * and the other lifecycle hooks do nothing.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sdk.yimisdk.iym.YmSDKCallback;
import com.sdk.yimisdk.obj.YMSDKGameUserInfo;
import com.sdk.yimisdk.obj.YMSDK_PayOrder;
import com.sdk.yimisdk.sdkutils.YMGameSDK;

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
import org.talvedor.sdk.base.util.MetaDataUtil;

public class SdkImplBenJiangShan implements CommonInterface, IActivityCycle, IApplication {

    /**
     * Set in init. The login and pay callbacks report through it, so init has to come first.
     */
    private PolyListener mPolyListener;

    /**
     * Only setUserId writes this. The login reply is put into the user map and never stored here.
     */
    private String sdkUserId;
    private Activity mActivity;

    /**
     * Makes no SDK call and reports success immediately. The SDK is set up separately in
     * onCreateApplication.
     */
    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mActivity = activity;
        this.mPolyListener = polyListener;
        polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        YMGameSDK.getInstance().doLogin(activity, new YmSDKCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code 1 counts as a login. Any other code, or a reply that is not valid
                    // JSON, sends no callback at all, not even CallBack_LoginFail.
                    int statusCode = jsonObject.optInt("code");
                    if (statusCode == 1) {
                        // optInt and optString fall back to 0 and an empty string when a key is
                        // missing, so a reply without oid sends "0" as the oid.
                        int id = jsonObject.optInt("oid");
                        String account = jsonObject.optString("name");
                        String token = jsonObject.optString("token");
                        String age = jsonObject.optString("age");
                        int isVerified = jsonObject.optInt("isVerified");
                        // The user map carries oid, token, name and age, and is delivered under
                        // CallBack_Login.
                        Map<String, String> userData = new HashMap<>();
                        userData.put("oid", "" + id);
                        userData.put("token", token);
                        userData.put("name", account);
                        userData.put("age", age);

                        mPolyListener.onSuccess(CallbackCode.CallBack_Login, userData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // An SDK failure becomes CallBack_LoginFail with the SDK message, and the failure
                // code is dropped.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, message);
            }
        });

    }

    /**
     * Every order field comes from other, none from chargeInfo. The setters run in order inside
     * one try, so a missing key stops them there. For example, without "pid" the amount and order
     * id are set but pid and every later field are not. doPay is still called with that partial
     * order.
     */
    @Override
    public void charge(Activity activity, PayModel chargeInfo, JSONObject other) {
        YMSDK_PayOrder payOrder = new YMSDK_PayOrder();
        try {
            payOrder.setAmount(other.getString("amount"));
            payOrder.setCp_order_id(other.getString("cp_order_id"));
            payOrder.setPid(other.getString("pid"));
            payOrder.setPname(other.getString("pname"));
            payOrder.setPdesc(other.getString("pdesc"));
            payOrder.setExt(other.getString("ext"));
            payOrder.setCallbackinfo(other.getString("callbackinfo"));
            payOrder.setCallbackurl(other.getString("callbackurl"));

            payOrder.setRoleid(other.getString("roleid"));
            payOrder.setLevel(other.getString("level"));
            payOrder.setRolename(other.getString("rolename"));
            payOrder.setGold(other.getString("gold"));
            payOrder.setSname(other.getString("sname"));
            payOrder.setSid(other.getString("sid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMGameSDK.getInstance().doPay(activity, payOrder, new YmSDKCallback() {
            @Override
            public void onSuccess(String json) {
                // Pay results carry fixed messages. The SDK's JSON reply and failure code are not
                // passed on.
                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "支付成功");
            }

            @Override
            public void onFailure(int code, String message) {
                mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "支付失败");
            }
        });

    }

    /**
     * Shared by create, login and upgrade. It copies server id and name, level, role id and role
     * name into the SDK's user info and reports them, and the report's outcome is ignored.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel) {
        YMSDKGameUserInfo userinfo = new YMSDKGameUserInfo();
        userinfo.setSid(roleModel.serverId);
        userinfo.setSname(roleModel.serverName);
        userinfo.setLevel(roleModel.roleLevel);
        userinfo.setRoleid(roleModel.roleId);
        userinfo.setRolename(roleModel.roleName);
        YMGameSDK.getInstance().doReportUserGameInfoData(activity, userinfo, new YmSDKCallback() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel);
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public String getChannelVersion() {
        return "1.0.5";
    }

    @Override
    public String getChannelName() {
        return "benjiangshan";
    }

    /**
     * Returns true, which pairs with showExitView handing exit to the SDK's onExit.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    public void showExitView(Activity activity) {
        YMGameSDK.getInstance().onExit(activity);
    }

    /**
     * Runs the same login again, with the same callbacks and the same user map.
     */
    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        login(activity, loginModel);
    }

    @Override
    public void onDestroy(Activity activity) {
        YMGameSDK.getInstance().onDestroy(activity);
    }


    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
    }

    /**
     * Reads app_id, login_key and launch_activity from the manifest meta-data and passes them to
     * the SDK's static init.
     */
    @Override
    public void onCreateApplication(Application application) {
        YMGameSDK.init(application, MetaDataUtil.getMetaDataValue(application, "app_id"),
                MetaDataUtil.getMetaDataValue(application, "login_key"),
                MetaDataUtil.getMetaDataValue(application, "launch_activity"));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {


    }

    /**
     * Forwarded to the SDK, as are onStop and onDestroy. The other lifecycle hooks are empty.
     */
    @Override
    public void onStart(Activity activity) {
        YMGameSDK.getInstance().onStart(activity);

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        YMGameSDK.getInstance().onStop(activity);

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
