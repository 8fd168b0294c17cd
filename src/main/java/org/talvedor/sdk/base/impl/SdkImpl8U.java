/*
 * Adapts Game8USDK to the shared CommonInterface and forwards Android activity and application
 * lifecycle events to it. attachBaseContext and onCreateApplication set up ReflectFactory and
 * MultiThirdSdk. init then installs a single ISdkResultListener, reads the app id from
 * initModel.initMaps under "appid", calls Game8USDK.init and forwards onCreate itself. Init,
 * login, account switch, logout success and exit outcomes reach the game through
 * PolyListener.onSuccess with CallbackCode values. The remaining SDK callbacks are empty, so pay
 * results and most failures never reach the game.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.junyu.sdk.Game8USDK;
import com.junyu.sdk.ReflectFactory;
import com.junyu.sdk.beans.OrderInfo;
import com.junyu.sdk.beans.RoleInfo;
import com.junyu.sdk.beans.UserInfo;
import com.junyu.sdk.interfaces.ISdkResultListener;
import com.junyu.sdk.thirdSdk.MultiThirdSdk;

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
import org.talvedor.sdk.base.util.Logger;

public class SdkImpl8U implements CommonInterface, IActivityCycle, IApplication {

    private String appId;
    private Activity mActivity;
    private PolyListener mPolyListener;
    /**
     * Written only by setUserId; the login and switch callbacks never store their uid here.
     * getUserId therefore returns what the caller last set, or null before that.
     */
    private String sdkUserId;

    @Override
    public void init(Activity context, InitModel initModel, final PolyListener callback) {
        this.mPolyListener = callback;
        this.mActivity = context;

        Logger.d("8u init 初始化...");
        // The listener is set before init so the SDK's init result can be delivered to it.
        Game8USDK.getInstance().setSDKListener(new ISdkResultListener() {
            @Override
            public void onInitSuccess() {
                Logger.d("初始化成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
            }

            @Override
            public void onInitFailed(String message) {
                Logger.e("初始化失败 onInitFailed " + message);
                mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, message);
            }

            // Sends the uid and token under the keys "uid" and "token" with CallBack_Login.
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                String uid = userInfo.getUid();
                String token = userInfo.getToken();

                Map map = new HashMap<>();
                map.put("uid", uid);
                map.put("token", token);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
            }

            // Login failure and login cancel are swallowed, and the game gets no callback for
            // them.
            @Override
            public void onLoginFailed(final String message) {
            }

            @Override
            public void onLoginCancel() {
            }

            @Override
            public void onLogoutSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "退出账号");
            }

            @Override
            public void onLogoutFailed(final String message) {
            }

            // Same uid/token map as a login, but under CallBack_CutLogin.
            @Override
            public void onSwitchAccountSuccess(UserInfo userInfo) {
                String uid = userInfo.getUid();
                String token = userInfo.getToken();
                Map map = new HashMap<>();
                map.put("uid", uid);
                map.put("token", token);
                mPolyListener.onSuccess(CallbackCode.CallBack_CutLogin, map);

            }

            @Override
            public void onSwitchAccountFailed(final String message) {
            }

            @Override
            public void onSwitchAccountCancel() {
            }

            @Override
            public void onSetRoleInfoSuccess() {
            }

            @Override
            public void onSetRoleInfoFailed(final String message) {
            }

            // Pay success, failure and cancel are not passed on. The only pay outcome the game
            // sees from this class is the CallBack_PayFail sent by charge when a JSON key is
            // missing.
            @Override
            public void onPaySuccess(final String orderId, final String productId, final String message) {
            }

            @Override
            public void onPayFailed(final String orderId, final String message) {
            }

            @Override
            public void onPayCancel(final String orderId) {
            }

            @Override
            public void onExitSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "退出游戏成功");
            }

            @Override
            public void onExitFailed(final String message) {
                // The SDK's failure message is dropped, and the game always receives the fixed
                // text.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGameFail, "退出游戏失败");
            }

        });

        appId = initModel.initMaps.get("appid");

        Game8USDK.getInstance().init(appId, mActivity);
        // Activity creation is forwarded here, after init, because none of the lifecycle methods
        // below forwards onCreate.
        Game8USDK.getInstance().onCreate(context);
        Logger.d("8u onCreate...");
    }

    /**
     * ReflectFactory is initialised here and again in attachBaseContext, so it runs on whichever
     * of the two hooks the host calls. Here it is followed by MultiThirdSdk's init and the
     * "initApplication" plugin message.
     */
    @Override
    public void onCreateApplication(Application application) {
        ReflectFactory.getInstance().init(application);
        MultiThirdSdk.getInstance().init();
        MultiThirdSdk.getInstance().sendPluginThemes("initApplication", "");
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        ReflectFactory.getInstance().init(application);
    }

    @Override
    public void login(Activity context, LoginModel loginModel) {
        Game8USDK.getInstance().login(context);
    }

    /**
     * A re-login maps to the SDK's account switch, whose result arrives through
     * onSwitchAccountSuccess as CallBack_CutLogin.
     */
    @Override
    public void reLogin(Activity context, LoginModel loginModel) {
        Game8USDK.getInstance().switchAccount(context);
    }

    @Override
    public boolean showPersonView(Activity context) {
        return false;
    }

    @Override
    public void controlFlow(Activity context, boolean showFlag) {
        if (showFlag) {
            Game8USDK.getInstance().showFloatWindow(context);
        } else {
            Game8USDK.getInstance().hideFloatWindow(context);
        }
    }

    @Override
    public void openRealNamePage(Activity context) {

    }


    /**
     * Asks the SDK at call time. The exit result then comes back through onExitSuccess or
     * onExitFailed.
     */
    @Override
    public boolean hasExitView() {
        return Game8USDK.getInstance().isSupportExitDialog();
    }

    @Override
    public void showExitView(Activity context) {
        Game8USDK.getInstance().exit(context);
    }


    @Override
    public void charge(Activity context, PayModel chargeModel, JSONObject object) {
        // Every order field comes from the JSON object, and each one is read as a string.
        OrderInfo orderInfo = new OrderInfo();

        try {
            // All sixteen keys are required. The first missing one throws, pay is skipped, and the
            // pay fails.
            orderInfo.setUid(object.getString("uid"));
            orderInfo.setAppId(object.getString("appid"));
            orderInfo.setServerId(object.getString("serverId"));
            orderInfo.setServerName(object.getString("serverName"));
            orderInfo.setRoleId(object.getString("roleId"));
            orderInfo.setRoleName(object.getString("roleName"));
            orderInfo.setRoleLevel(object.getString("roleLevel"));
            orderInfo.setCpOrderId(object.getString("cpOrderId"));
            orderInfo.setMoney(object.getString("money"));
            orderInfo.setProductId(object.getString("productId"));
            orderInfo.setProductName(object.getString("productName"));
            orderInfo.setProductDesc(object.getString("productDesc"));
            orderInfo.setCount(object.getString("count"));
            orderInfo.setQuantifier(object.getString("quantifier"));
            orderInfo.setTime(object.getString("time"));
            orderInfo.setExtString(object.getString("extString"));

            Game8USDK.getInstance().pay(orderInfo, context);
        } catch (JSONException e) {
            e.printStackTrace();
            // The JSONException's message is passed to the game under CallBack_PayFail.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }
    }

    /**
     * Lifecycle calls pass one to one to the SDK with the same activity, and onRestart is the only
     * hook left empty.
     */
    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        Game8USDK.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onRestart(Activity context) {
    }

    @Override
    public void onStart(Activity context) {
        Game8USDK.getInstance().onStart(context);
    }

    @Override
    public void onResume(Activity context) {
        Game8USDK.getInstance().onResume(context);
    }

    @Override
    public void onPause(Activity context) {
        Game8USDK.getInstance().onPause(context);
    }

    @Override
    public void onStop(Activity context) {
        Game8USDK.getInstance().onStop(context);
    }

    @Override
    public void onDestroy(Activity context) {
        Game8USDK.getInstance().onDestroy(context);
    }

    /**
     * Only the intent is forwarded, because the SDK's onNewIntent takes no activity.
     */
    @Override
    public void onNewIntent(Activity context, Intent intent) {
        Game8USDK.getInstance().onNewIntent(intent);
    }

    /**
     * roleCreate passes type 2, while roleLogin and roleUpgrade both pass 4. The type travels with
     * the RoleInfo to setRoleInfo, and the listener ignores the reply.
     */
    @Override
    public void roleLogin(Activity context, RoleModel roleModel) {
        sendRoleInfo(context, roleModel, 4);
    }

    @Override
    public void roleUpgrade(Activity context, RoleModel roleModel) {
        sendRoleInfo(context, roleModel, 4);
    }

    @Override
    public void roleCreate(Activity context, RoleModel roleModel) {
        sendRoleInfo(context, roleModel, 2);
    }

    /**
     * Builds a RoleInfo from RoleModel, leaving attach and roleLevelTime empty and the friend list
     * null. Vip comes from vipLevel and money from roleLastMoney, with no null guard.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel, int type) {
        RoleInfo info = new RoleInfo();
        info.setAttach("");
        info.setFightValue(roleModel.fighting);
        info.setServerName(roleModel.serverName);
        info.setVip(roleModel.vipLevel);
        info.setGender(roleModel.gender);
        info.setPartyRoleId(roleModel.partyRoleId);
        info.setPartyName(roleModel.partyName);
        info.setRoleId(roleModel.roleId);
        info.setRoleCreateTime(roleModel.roleCreateTime);
        info.setRoleLevel(roleModel.roleLevel);
        info.setMoneyNum(roleModel.roleLastMoney);
        info.setRoleName(roleModel.roleName);
        info.setServerId(roleModel.serverId);
        info.setRoleLevelTime("");
        info.setPartyId(roleModel.partyId);
        info.setPartyRoleName(roleModel.partyRoleName);
        info.setProfession(roleModel.profession);
        info.setProfessionId(roleModel.professionId);
        info.setFriendList(null);
        Game8USDK.getInstance().setRoleInfo(info, type, activity);
    }

    @Override
    public void setUserId(String userId) {
        this.sdkUserId = userId;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    /**
     * Fixed strings identifying this channel adapter.
     */
    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public String getChannelName() {
        return "8u";
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

}
