/*
 * Adapts the XZSDKManager channel SDK to the shared CommonInterface and IActivityCycle contracts.
 * init reads the app id from manifest meta-data, reports start-up success to the PolyListener at
 * once, and builds the logout listener that controlFlow later hands to the floating view. login
 * opens the channel login page and passes sign, app id, login time and user name to the
 * PolyListener as a map. Role create, login and upgrade all send the same role data. Payment
 * arguments are read from the JSON object. Among the lifecycle hooks, only onDestroy reaches the
 * SDK.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sdk.ijzd.XZSDKManager;
import com.sdk.ijzd.domain.LoginErrorMsg;
import com.sdk.ijzd.domain.LogincallBack;
import com.sdk.ijzd.domain.LogoutErrorMsg;
import com.sdk.ijzd.domain.LogoutcallBack;
import com.sdk.ijzd.domain.OnLoginListener;
import com.sdk.ijzd.domain.OnLogoutListener;
import com.sdk.ijzd.domain.OnPaymentListener;
import com.sdk.ijzd.domain.PaymentCallbackInfo;
import com.sdk.ijzd.domain.PaymentErrorMsg;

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

public class SdkImplXiaoZhi implements CommonInterface, IActivityCycle {

    /**
     * Read from the "VHSDK_APPID" meta-data entry in init and sent as a string in the login map,
     * so login results carry it only after init has run; before that it is the int default 0.
     */
    private int appId;
    private Activity mActivity;
    private PolyListener mPolyListener;
    /**
     * Filled only through setUserId and returned by getUserId; the login callback here does not
     * set it.
     */
    private String sdkUserId;
    // 注销的监听
    protected OnLogoutListener logoutListener;



    @Override
    public void openRealNamePage(Activity activity) {

    }

    /**
     * Shared by roleCreate, roleLogin and roleUpgrade, so the SDK gets the same five fields with
     * no marker for which event it was; the last argument is always null.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel){
        String roleId = roleModel.roleId;
        String roleName = roleModel.roleName;
        String roleLevel = roleModel.roleLevel;
        String serverId = roleModel.serverId;
        String serverName = roleModel.serverName;
        XZSDKManager.getInstance(activity).setRoleDate(activity,roleId, roleName, roleLevel, serverId, serverName, null);
    }



    /**
     * Reads six string keys from jsonObject. getString throws JSONException for a missing key, and
     * that is caught before showPay runs, so a bad object opens no payment and reports nothing to
     * the PolyListener.
     */
    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jsonObject) {
        try {
            String roleid = jsonObject.getString("roleid");
            String money = jsonObject.getString("money");
            String serverid = jsonObject.getString("serverid");
            String productname = jsonObject.getString("productname");
            String productdesc = jsonObject.getString("productdesc");
            String attach = jsonObject.getString("attach");

            // 发起支付
            XZSDKManager.getInstance(activity).showPay(activity,roleid, money, serverid, productname, productdesc, attach, new OnPaymentListener() {
                @Override
                public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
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
    public void controlFlow(Activity activity, boolean isShow) {
        // Showing passes logoutListener so logout from the floating view reaches the PolyListener;
        // hiding takes no listener.
        if (isShow) {
            XZSDKManager.getInstance(activity).showFloatView(logoutListener);
        } else {
            XZSDKManager.getInstance(activity).hideFloatView();
        }
    }

    @Override
    public String getChannelName() {
        return "xiaozhi";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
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
    public void init(final Activity activity, InitModel initModel, final PolyListener listener) {
        this.mPolyListener = listener;
        mActivity = activity;
        appId = MetaDataUtil.getMetaDataIntValue(activity, "VHSDK_APPID");

        XZSDKManager.getInstance(activity);
        listener.onSuccess(CallbackCode.CallBack_Start, "");//初始化成功




        logoutListener = new OnLogoutListener() {
            @Override
            public void logoutSuccess(LogoutcallBack logoutcallBack) {
                Log.e("TAG", "退出成功");

                // 退出监听
                listener.onSuccess(CallbackCode.CallBack_LoginExit, "");
            }

            @Override
            public void logoutError(LogoutErrorMsg logoutErrorMsg) {
                Log.e("TAG", "退出失败");
            }
        };

    }


    @Override
    public void login(final Activity activity, LoginModel loginModel) {
        XZSDKManager.getInstance(activity).showLogin(activity, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack info) {
                //返回用户sign
                String login_sign = info.sign;
                //返回用户登陆时间
                long logintime = info.logintime;
                //返回用户游戏名
                String username = info.username;

                //进入游戏
                Map<String, String> map = new HashMap<String, String>();
                map.put("sign", login_sign);
                map.put("appid", "" + appId);
                map.put("logintime", "" + logintime);
                map.put("username", "" + username);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                // Failure uses the LoginFail code and passes the SDK's error text instead of a
                // map.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, loginErrorMsg.msg);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // A re-login opens the same login page as login, with the same callbacks.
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

    @Override
    public void setDebug(boolean isDebug) {
    }

    @Override
    public void setUserId(String userId) {
        this.sdkUserId = userId;
    }

    @Override
    public void showExitView(Activity activity) {
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
    }

    /**
     * Releases the SDK's resources when the activity is destroyed; no other lifecycle event is
     * passed on.
     */
    @Override
    public void onDestroy(Activity activity) {
        //退出资源回收
        XZSDKManager.getInstance(activity).recycle();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {

    }


    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }
}
