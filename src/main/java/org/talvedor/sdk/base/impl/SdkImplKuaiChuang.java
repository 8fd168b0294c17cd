/*
 * Maps the shared channel interface onto the KcSdkManager singleton, which every method fetches
 * again through getInstance with the current activity. init reads the WANCMS_APPID number from
 * metadata, reports CallBack_Start and builds a logout listener, and controlFlow later hands that
 * listener to the floating view. login opens the SDK login view and returns its sign, time and
 * user name together with appId as a string map. All three role events send the same role data,
 * and charge takes every order field from the server's JSON.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.kuaichuang.sdk.KcSdkManager;
import com.kuaichuang.sdk.domain.LoginErrorMsg;
import com.kuaichuang.sdk.domain.LogincallBack;
import com.kuaichuang.sdk.domain.LogoutErrorMsg;
import com.kuaichuang.sdk.domain.LogoutcallBack;
import com.kuaichuang.sdk.domain.OnLoginListener;
import com.kuaichuang.sdk.domain.OnLogoutListener;
import com.kuaichuang.sdk.domain.OnPaymentListener;
import com.kuaichuang.sdk.domain.PaymentCallbackInfo;
import com.kuaichuang.sdk.domain.PaymentErrorMsg;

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

/**
 * 快创渠道接口实现类
 */

public class SdkImplKuaiChuang implements CommonInterface, IActivityCycle {

    private Activity mActivity;
    private PolyListener mPolyListener;
    private String sdkUserId;
    /**
     * Zero until init reads it, so a login that finishes before init would put "0" in the result
     * map.
     */
    private int appId;
    /**
     * Null until init runs; controlFlow(true) passes it to the floating view, so init must come
     * first for floating-view logouts to be reported.
     */
    protected OnLogoutListener logoutListener;


    @Override
    public void setUserId(String userId) {
        sdkUserId = userId;
    }


    @Override
    public void init(Activity activity, InitModel initModel, final PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;
        appId = MetaDataUtil.getMetaDataIntValue(mActivity, "WANCMS_APPID");
        // The returned manager is discarded here; later calls fetch it again through getInstance.
        KcSdkManager.getInstance(mActivity);
        polyListener.onSuccess(CallbackCode.CallBack_Start, "");
        logoutListener = new OnLogoutListener() {
            @Override
            public void logoutSuccess(LogoutcallBack msg) {
                Log.e("TAG", "退出成功");
                // A logout made from the floating view reaches the caller as CallBack_LoginExit
                // with an empty message.
                polyListener.onSuccess(CallbackCode.CallBack_LoginExit, "");
            }

            @Override
            public void logoutError(LogoutErrorMsg msg) {
                Log.e("TAG", "退出失败");
            }
        };
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        KcSdkManager.getInstance(activity).showLogin(activity, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack back) {
                Map<String, String> result = new HashMap<>();
                // The login result map has four keys, sign, appid, logintime and username, and all
                // of them are sent as strings.
                result.put("sign", back.sign);
                // String concatenation turns the int into text, so an appId of 1001 becomes
                // "1001".
                result.put("appid", "" + appId);
                result.put("logintime", "" + back.logintime);
                // Concatenating with "" turns a null username into the text "null" rather than
                // leaving it null.
                result.put("username", "" + back.username);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, result);
            }

            @Override
            public void loginError(LoginErrorMsg msg) {
                // Failures also go through onSuccess; the caller tells them apart only by the
                // CallBack_LoginFail code.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg.msg);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Opens the login view again without logging out of the current account first.
        login(activity, loginModel);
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

    /**
     * roleCreate, roleLogin and roleUpgrade all pass the same five values, so the SDK cannot tell
     * a new role from a level-up.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel) {
        String roleid = roleModel.roleId;
        String rolename = roleModel.roleName;
        String rolelevel = roleModel.roleLevel;
        String serverid = roleModel.serverId;
        String servername = roleModel.serverName;
        KcSdkManager.getInstance(activity).setRoleDate(activity, roleid, rolename, rolelevel, serverid, servername, null);
    }

    /**
     * Every pay value is read from payParams, none from payModel. A missing key throws
     * JSONException, which is printed, and no payment view opens.
     */
    @Override
    public void charge(final Activity activity, PayModel payModel, JSONObject payParams) {
        try {
            String roleid = payParams.getString("roleid");
            // The amount is passed as the server's string without being parsed, so its format is
            // left to the server.
            String money = payParams.getString("money");
            String serverid = payParams.getString("serverid");
            String productname = payParams.getString("productname");
            String productdesc = payParams.getString("productdesc");
            String attach = payParams.getString("attach");
            KcSdkManager.getInstance(activity).showPay(activity, roleid, money, serverid, productname, productdesc, attach, new OnPaymentListener() {
                @Override
                public void paymentSuccess(PaymentCallbackInfo msg) {

                }

                @Override
                public void paymentError(PaymentErrorMsg msg) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        if (isShow) {
            // Showing the floating view registers the logout listener built in init, and hiding it
            // removes the view.
            KcSdkManager.getInstance(activity).showFloatView(logoutListener);
        } else {
            KcSdkManager.getInstance(activity).removeFloatView();
        }
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Releases the manager when the activity is destroyed; a later call to getInstance fetches
        // a manager again.
        KcSdkManager.getInstance(activity).recycle();
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void showExitView(final Activity activity) {


    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }

    @Override
    public String getChannelName() {
        return "kuaichuang";
    }

    /**
     * The activity lifecycle hooks from here on do nothing for this channel.
     */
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
    public void onRestart(Activity activity) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }



}
