/*
 * Adapts the common channel interface onto KyzhLib from the com.kyzh.sdk package. init passes
 * APP_ID, LOGIN_KEY and PAY_KEY from initModel.initMaps, and the init callback sets isInit and
 * reports start or failure. Login and account change both bind the float view to the Activity
 * stored by init and pass uid and token upward, so init must run first. controlFlow calls the SDK
 * only once isInit is true, and all role events share one pushRoleInfo call.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.kyzh.sdk.init.KyzhLib;
import com.kyzh.sdk.listener.AccountListener;
import com.kyzh.sdk.listener.ChangeAccountListener;
import com.kyzh.sdk.listener.LogoutListener;
import com.kyzh.sdk.listener.PayListener;
import com.kyzh.sdk.listener.PushRoleListener;
import com.kyzh.sdk.listener.initListener;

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

public class SdkImplXiaoBingGame implements CommonInterface {

    private PolyListener mPolyListener;

    private Activity mActivity;
    private String sdkUserId;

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

    /**
     * Set only by the init success callback. It stays false after an init failure or a null
     * initMaps, which keeps controlFlow from calling the SDK.
     */
    private boolean isInit;

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener listener) {
        //对接回调,需要把回调callback对象实例化
        mPolyListener = listener;
        mActivity = activity;
        //调小冰渠道的初始化sdk,相应渠道需要在这里配置相应参数
        if (initModel.initMaps != null) {
            // Values are looked up under the exact keys "APP_ID", "LOGIN_KEY" and "PAY_KEY".
            KyzhLib.init(activity, initModel.initMaps.get("APP_ID"), initModel.initMaps.get("LOGIN_KEY"), initModel.initMaps.get("PAY_KEY"), true, new initListener() {
                @Override
                public void error() {
                    Logger.e("SDK初始化回调：初始化失败");
                    mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, "初始化失败");
                }

                @Override
                public void success() {
                    isInit = true;
                    Logger.d("SDK初始化回调：初始化成功");
                    mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
                }
            });
        } else {
            // A null initMaps reports CallBack_StartFail right away without touching the SDK.
            mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, "初始化失败");
        }
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {

        // The result arrives in the listener; loginModel and the activity parameter are not used.
        KyzhLib.startLoginDialog(false, new AccountListener() {
            @Override
            public void success(String token, String uid) {
                Map<String, String> maps = new HashMap<>();
                maps.put("uid", uid);
                maps.put("token", token);
                Logger.d("SDK登录回调：登录成功");
                // Binds to the Activity saved in init, not to the one passed to login.
                KyzhLib.bindFloatView(mActivity);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
            }

            @Override
            public void error(String s) {
                Logger.d("SDK登录回调：登录失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "登录失败");
            }
        });
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // A successful change sends CallBack_LoginExit first and then CallBack_Login with the new
        // uid and token, so the upper layer sees a logout followed by a login.
        KyzhLib.changeAccount(true, new ChangeAccountListener() {
            @Override
            public void success(String token, String uid) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
                Map<String, String> maps = new HashMap<>();
                maps.put("uid", uid);
                maps.put("token", token);
                Logger.d("SDK登录回调：登录成功");
                KyzhLib.bindFloatView(mActivity);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
            }

            @Override
            public void error(String s) {
                // A failed change sends only CallBack_LoginFail, with no logout event before it.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "登录失败");
            }
        });
    }

    @Override
    public void openRealNamePage(Activity activity) {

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

    private void sendRoleInfo(Activity activity, RoleModel roleModel) {
        // roleName comes before roleId here, and fighting sits between the level and the server
        // id.
        KyzhLib.pushRoleInfo(roleModel.roleName, roleModel.roleId, roleModel.roleLevel, roleModel.fighting, roleModel.serverId, roleModel.serverName, new PushRoleListener() {
            @Override
            public void success() {

            }

            @Override
            public void error(String s) {

            }
        });
    }

    @Override
    public void controlFlow(final Activity activity, boolean isShow) {
        // Both isShow and isInit must be true; isShow false does nothing.
        if (isShow && isInit) {
            KyzhLib.onResume(activity, new LogoutListener() {
                @Override
                public void success() {

                }

                @Override
                public void error(String s) {

                }
            });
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
    public void charge(Activity activity, PayModel payModel, JSONObject payParams) {
        try {
            // Keys: "cporderid", "serverid", "pay_money", "extinfo"; a missing one fails the pay. No
            // role id is sent.
            String cporderid = payParams.getString("cporderid");
            String serverid = payParams.getString("serverid");
            String pay_money = payParams.getString("pay_money");
            String extinfo = payParams.getString("extinfo");
            // Arguments go in the order order id, server id, amount, extra info.
            KyzhLib.startPay(activity, cporderid, serverid, pay_money, extinfo, new PayListener() {
                @Override
                public void success(String s) {

                }

                @Override
                public void error(String s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception's message becomes the CallBack_PayFail payload.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public String getChannelName() {
        // Fixed channel tag and version reported to the upper layer.
        return "xiaobinggame";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }


    /**
     * Declared by CommonInterface, the only interface this class implements; nothing is released
     * here.
     */
    @Override
    public void onDestroy(Activity activity) {

    }
}
