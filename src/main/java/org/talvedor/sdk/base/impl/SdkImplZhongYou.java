/*
 * Adapts the WancmsSDKManager library to CommonInterface and the activity lifecycle hooks. init
 * reads the numeric app id from manifest meta-data, touches the manager instance, reports
 * CallBack_Start at once without waiting on the SDK, builds the shared listeners and marks the
 * adapter as initialised. Login and the floating view reuse the two listener objects that
 * initListener creates lazily, and those listeners relay results to the PolyListener stored by
 * init. isInit gates the floating view and restart handling, and every call fetches the manager
 * again with getInstance(activity).
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutErrorMsg;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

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

public class SdkImplZhongYou implements CommonInterface, IActivityCycle {

    /**
     * Changed only through setUserId; a successful login does not set it.
     */
    protected String sdkUserId;
    /**
     * Created once by initListener and reused by every login call.
     */
    protected OnLoginListener onLoginListener;
    protected PolyListener mPolyListener;
    /**
     * Set to true at the end of init; controlFlow and onRestart do nothing while it is false.
     */
    protected boolean isInit = false;
    /**
     * Numeric app id from WANCMS_APPID meta-data, echoed back to the host in the login result map.
     */
    protected int appId;
    /**
     * Created once by initListener and handed to the floating view.
     */
    protected OnLogoutListener logoutListener;
    protected Activity mActivity;

    @Override
    public String getChannelVersion() {
        return "1.5";
    }

    @Override
    public String getChannelName() {
        return "zhongyou";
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

        appId = MetaDataUtil.getMetaDataIntValue(activity, "WANCMS_APPID");

        // The returned instance is not kept; later methods call getInstance again with their own
        // activity.
        WancmsSDKManager.getInstance(activity);
        // Start success is reported synchronously, before the listeners are built and before
        // isInit is set, so code running inside this callback still sees isInit as false.
        polyListener.onSuccess(CallbackCode.CallBack_Start, "");

        initListener();
        isInit = true;
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // initListener runs first, so onLoginListener exists before showLogin receives it.
        initListener();
        WancmsSDKManager.getInstance(activity).showLogin(activity, true, onLoginListener);
    }

    @Override
    public void showExitView(Activity activity) {
        WancmsSDKManager.getInstance(activity).showdialog();
    }

    /**
     * Answers true, matching showExitView, which opens the SDK's own dialog.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // Before init the floating view is neither shown nor removed.
        if (!isInit) return;
        if (isShow) {
            // Makes sure logoutListener exists before it is given to showFloatView.
            initListener();
            WancmsSDKManager.getInstance(activity).showFloatView(logoutListener);
        } else {
            WancmsSDKManager.getInstance(activity).removeFloatView();
        }
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Re-login opens the same login screen as login.
        login(activity, loginModel);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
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
     * All three role events send identical data with no event type, the last argument is always
     * null, and roleLevel and serverId stay strings without parsing.
     */
    protected void sendRoleInfo(Activity activity, RoleModel roleModel) {
        String roleid = roleModel.roleId;
        String roleName = roleModel.roleName;
        String roleLevel = roleModel.roleLevel;
        String serverid = roleModel.serverId;
        String serverName = roleModel.serverName;

        WancmsSDKManager.getInstance(activity).setRoleDate(activity, roleid, roleName, roleLevel, serverid, serverName, null);
    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jo) {
        try {
            // Every key must be present, or getString throws JSONException and showPay is skipped.
            // money is passed on as the raw string, and attach serves as the game's order id.
            String roleId = jo.getString("roleid");
            String money = jo.getString("money");
            String serverId = jo.getString("serverid");
            String productName = jo.getString("productname");
            String productDesc = jo.getString("productdesc");
            String cpOrderId = jo.getString("attach");

            WancmsSDKManager.getInstance(activity).showPay(activity, roleId, money, serverId, productName, productDesc, cpOrderId, new OnPaymentListener() {
                @Override
                public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                }

                @Override
                public void paymentError(PaymentErrorMsg paymentErrorMsg) {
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

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {
        if (isInit) {
            // The manager is restarted only after init has run.
            WancmsSDKManager.getInstance(activity).ReStartServer();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Unlike onRestart, recycle runs whether or not init has run.
        WancmsSDKManager.getInstance(activity).recycle();
    }

    /**
     * Each listener is created only while its field is null, so repeated calls from init, login
     * and controlFlow keep handing the SDK the same objects.
     */
    protected void initListener() {
        if (logoutListener == null) {
            logoutListener = new OnLogoutListener() {
                @Override
                public void logoutSuccess(LogoutcallBack logoutcallBack) {
                    Log.e("TAG", "退出成功");
                    // Only a successful logout reaches the host, as CallBack_LoginExit with an
                    // empty message; logoutError just logs.
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "");
                }

                @Override
                public void logoutError(LogoutErrorMsg logoutErrorMsg) {
                    Log.e("TAG", "退出失败");
                }
            };
        }

        if (onLoginListener == null) {
            onLoginListener = new OnLoginListener() {
                @Override
                public void loginSuccess(LogincallBack logincallBack) {
                    Map<String, String> maps = new HashMap<>();
                    // Values are built by string concatenation, so an appId of 123 becomes "123",
                    // and a null username or sign becomes the text "null" rather than null.
                    maps.put("appid", "" + appId);
                    maps.put("logintime", "" + logincallBack.logintime);
                    maps.put("username", "" + logincallBack.username);
                    maps.put("sign", "" + logincallBack.sign);
                    mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
                }

                @Override
                public void loginError(LoginErrorMsg loginErrorMsg) {
                    // Login errors reach the host through onSuccess, with CallBack_LoginFail and
                    // the SDK's message.
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, loginErrorMsg.msg);
                }
            };
        }
    }
}
