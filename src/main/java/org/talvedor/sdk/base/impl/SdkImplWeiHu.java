/*
 * Adapts the common channel interface onto VHYXSDKManager. init reads the integer app id from
 * manifest meta-data "VHSDK_APPID", obtains the manager and reports a start at once without
 * waiting on any SDK result. It also builds the logout listener. login shows the SDK login dialog
 * and passes the signed login fields plus the app id upward as a map. The logout listener reaches
 * the SDK only when controlFlow shows the float view, so init must run before that. All three role
 * events send the same role data, and charge maps fixed JSON keys onto showPay.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.vh.sdk.VHYXSDKManager;
import com.vh.sdk.domain.LoginErrorMsg;
import com.vh.sdk.domain.LogincallBack;
import com.vh.sdk.domain.LogoutErrorMsg;
import com.vh.sdk.domain.LogoutcallBack;
import com.vh.sdk.domain.OnLoginListener;
import com.vh.sdk.domain.OnLogoutListener;
import com.vh.sdk.domain.OnPaymentListener;
import com.vh.sdk.domain.PaymentCallbackInfo;
import com.vh.sdk.domain.PaymentErrorMsg;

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
import org.talvedor.sdk.base.util.MetaDataUtil;

public class SdkImplWeiHu implements CommonInterface, IActivityCycle {

    /**
     * Kept from init; the login callbacks report through it.
     */
    private PolyListener mPolyListener;

    private Activity mActivity;
    private String sdkUserId;
    /**
     * Read once in init and returned as the "appid" login field; holds 0 until init runs.
     */
    private int appId;

    @Override
    public void setUserId(String userId) {
        sdkUserId = userId;
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener listener) {
        //对接回调,需要把回调callback对象实例化
        mPolyListener = listener;
        mActivity = activity;
        appId = MetaDataUtil.getMetaDataIntValue(activity, "VHSDK_APPID");

        // The manager is obtained with the Activity first. The instance is not kept, so each later
        // call fetches it again.
        VHYXSDKManager.getInstance(activity);
        // Start is reported right after getInstance with an empty message; this class never sends
        // CallBack_StartFail.
        listener.onSuccess(CallbackCode.CallBack_Start, "");
        // Handed to the SDK when controlFlow shows the float view.
        logoutListener = new OnLogoutListener() {
            @Override
            public void logoutSuccess(LogoutcallBack object) {
                //退出登录成功
                Log.e("TAG", "退出成功");
                // Uses the init parameter directly, which is the same object stored in
                // mPolyListener.
                listener.onSuccess(CallbackCode.CallBack_LoginExit, "");
            }

            // A failed logout is only logged; nothing goes upward.
            @Override
            public void logoutError(LogoutErrorMsg msg) {
                //退出登录失败
                Log.e("TAG", "退出失败");
            }
        };
    }


    @Override
    public void login(Activity activity, LoginModel loginModel) {

        // The result comes back through the anonymous OnLoginListener, not as a return value.
        VHYXSDKManager
                .getInstance(activity)
                .showLogin(activity, true, new OnLoginListener() {
                    //登录成功返回
                    @Override
                    public void loginSuccess(LogincallBack logincallBack) {
                        //logincallBack 包含登录所需字段，交给上层回调

                        Map<String, String> map = new HashMap<>();
                        // With appId 42 the map holds sign, appid "42", and logintime and username
                        // turned into text by concatenation, so a null username becomes the text
                        // "null".
                        map.put("sign", logincallBack.sign);
                        map.put("appid", appId + "");
                        map.put("logintime", logincallBack.logintime + "");
                        map.put("username", logincallBack.username + "");

                        mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
                    }

                    //登录失败返回
                    @Override
                    public void loginError(LoginErrorMsg loginErrorMsg) {
                        // The SDK's failure message is passed up unchanged as the
                        // CallBack_LoginFail payload.
                        mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, loginErrorMsg.msg);

                    }
                });
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Re-login repeats login without logging out first.
        login(activity, loginModel);
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        // Create, login and upgrade all send identical data, and the SDK call carries no event
        // type.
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

    private void sendRoleInfo(Activity activity, RoleModel roleModel) {
        String roleid = roleModel.roleId;
        String rolename = roleModel.roleName;
        String rolelevel = roleModel.roleLevel;
        String zoneid = roleModel.serverId;
        String zonename = roleModel.serverName;
        // Only the role id, name and level and the zone id and name are sent; the last argument is
        // null.
        VHYXSDKManager.getInstance(activity)
                .setRoleDate(activity, roleid, rolename, rolelevel, zoneid, zonename,
                        null);
    }

    /**
     * Created in init and handed to showFloatView in controlFlow; this is how SDK logout events
     * reach the upper layer.
     */
    protected OnLogoutListener logoutListener;

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // isShow true shows the float view with the logout listener; false hides it.
        if (isShow) {
            VHYXSDKManager.getInstance(activity).showFloatView(logoutListener);
        } else {
            VHYXSDKManager.getInstance(activity).hideFloatView();
        }
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public void charge(Activity activity,  PayModel payModel, JSONObject payParams) {
        try {
            // All six keys are read as strings, and a missing one throws before showPay is called.
            String roleid = payParams.getString("roleid");
            String money = payParams.getString("money");
            String serverid = payParams.getString("serverid");
            String productname = payParams.getString("productname");
            String productdesc = payParams.getString("productdesc");
            String attach = payParams.getString("attach");
            VHYXSDKManager.getInstance(activity)
                    .showPay(activity, roleid, money, serverid, productname, productdesc, attach, new OnPaymentListener() {
                        @Override
                        public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                        }

                        @Override
                        public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        }
                    });
        } catch (JSONException e) {
            // After a missing key, only the stack trace is printed: no pay starts and nothing is
            // reported upward.
            e.printStackTrace();
        }
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public String getChannelName() {
        // Fixed channel tag and version reported to the upper layer.
        return "vh";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // onDestroy is the only lifecycle method here that calls the SDK, through recycle().
        VHYXSDKManager.getInstance(activity).recycle();
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
