/*
 * Connects the shared channel interface to the GameSdk library, which must be set up from the
 * Application before any activity call. onCreateApplication reads GAME_ID and GAME_KEY from
 * metadata, starts GameSdk and registers a global listener whose initSuccess sets isInit; login
 * and reLogin refuse to run until then. init only stores the listener and reports CallBack_Start
 * at once, and it must run before a login finishes, because the token callback forwards the result
 * through mPolyListener. The three role events share one report path, and charge turns server
 * order data into a GameSdk order.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.yulong.gamesdk.app.GameSdk;
import com.yulong.gamesdk.entity.GameRoleInfo;
import com.yulong.gamesdk.entity.OrderInfo;
import com.yulong.gamesdk.listener.GlobalListener;
import com.yulong.gamesdk.listener.PaySdkListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.MetaDataUtil;
import org.talvedor.sdk.base.util.PolyToast;

public class SdkImplJunZi implements CommonInterface, IApplication {

    private Activity mActivity;
    private PolyListener mPolyListener;
    /**
     * Becomes true only in the initSuccess callback registered in onCreateApplication, and nothing
     * shown sets it back to false; login and reLogin read it.
     */
    private boolean isInit = false;
    /**
     * Written only through setUserId and returned by getUserId; the SDK's loginSuccess callback
     * logs its user id but does not store it here.
     */
    private String sdkUserId;

    @Override
    public void setUserId(String userId) {
        sdkUserId = userId;
    }


    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        mPolyListener = polyListener;
        this.mActivity = activity;
        // Reported without waiting for GameSdk, whose readiness is tracked separately by isInit,
        // so the caller may see start success while login still shows the failure toast.
        mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // When initFailed fired, or initSuccess has not arrived yet, the user gets a toast and
        // mPolyListener receives no callback at all.
        if (!isInit) {
            PolyToast.showToast(activity, "初始化失败，请退出重试");
            return;
        }
        // Nothing is returned here; the login result reaches the caller later as a token through
        // getToken in the global listener.
        GameSdk.getInstance().showLoginView();
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        if (!isInit) {
            PolyToast.showToast(activity, "初始化失败，请退出重试");
            return;
        }
        // Logs out of GameSdk first and then reuses login, which repeats the isInit check.
        GameSdk.getInstance().logout();
        login(activity, loginModel);
    }


    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, true);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, false);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, false);
    }

    /**
     * Builds one role report from roleModel; the isRoleCreate flag is the only thing that differs
     * among roleCreate (true), roleLogin (false) and roleUpgrade (false).
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel, boolean isRoleCreate) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setRoleName(roleModel.roleName);
        gameRoleInfo.setRoleID(roleModel.roleId);
        gameRoleInfo.setServerName(roleModel.serverName);
        gameRoleInfo.setServerID(roleModel.serverId);
        gameRoleInfo.setLevel(roleModel.roleLevel);
        gameRoleInfo.setRoleBalance(roleModel.roleLastMoney);
        gameRoleInfo.setRolePartyName(roleModel.partyName);
        gameRoleInfo.setVipLevel(roleModel.vipLevel);
        gameRoleInfo.setRoleCreate(isRoleCreate);
        GameSdk.getInstance().report(gameRoleInfo);
    }


    /**
     * orderid, goodsPrices and goodsAccount come from the server response, the rest from payModel.
     * If any of these keys is missing or has the wrong type, a JSONException is thrown. It is
     * reported as CallBack_PayFail, and pay is never called.
     */
    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject extraInfo) {
        try {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setGoodsID(payModel.productId);
            // These three values come from the JSON object; the goods id, name, role id and extra
            // string come from payModel.
            orderInfo.setOrderID(extraInfo.getString("orderid"));
            orderInfo.setGoodsPrices(extraInfo.getLong("goodsPrices"));
            orderInfo.setGoodsName(payModel.productName);
            orderInfo.setRoleID(payModel.roleId);
            orderInfo.setExtraParams(payModel.extra);
            orderInfo.setGoodsAccount(extraInfo.getInt("goodsAccount"));
            GameSdk.getInstance().pay(orderInfo, new PaySdkListener() {
                @Override
                public void onPayEnd(String orderId) {

                }

                @Override
                public void onPayFailure(String orderId) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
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

    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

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

    //渠道版本号和渠道名
    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public String getChannelName() {
        return "junzi";
    }


    //在Application中的attachBaseContext中执行该方法，一些SDK时需要在attachBaseContext中调用。
    @Override
    public void attachBaseContext(Application application, Context context) {

    }


    //在Application中的onCreate中执行该方法，一些SDK时需要在Application中的onCreate中调用。
    @Override
    public void onCreateApplication(Application application) {
        String appId = MetaDataUtil.getMetaDataValue(application, "GAME_ID");
        String appKey = MetaDataUtil.getMetaDataValue(application, "GAME_KEY");
        // Called from Application.onCreate, so the SDK starts before any activity calls init or
        // login.
        GameSdk.getInstance().initSDK(true, application, appId, appKey, new GlobalListener() {
            @Override
            public void initSuccess() {
                Logger.d("junzi sdk initSuccess ");
                // Only after this point do login and reLogin open the GameSdk login view.
                isInit = true;
            }

            @Override
            public void loginSuccess(String userId, String userName) {
                // Only logged; the caller's login result comes from getToken, not from this
                // callback.
                Logger.d("junzi sdk loginSuccess userId = " + userId + ", s1=" + userName);
            }

            @Override
            public void logout() {
                Logger.d("junzi sdk logout ");
            }

            @Override
            public void getToken(String token) {
                Logger.d("junzi sdk getToken token = " + token);
                Map<String, String> result = new HashMap<>();
                result.put("token", token);
                // The login result map holds a single key, "token", with the value GameSdk
                // delivered; mPolyListener must already be set by init.
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, result);
            }

            @Override
            public void reportSuccess() {
                Logger.d("junzi sdk reportSuccess ");
            }

            @Override
            public void reportFailed() {
                Logger.d("junzi sdk reportFailed ");
            }

            @Override
            public void initFailed() {
                // isInit stays false, so every later login or reLogin only shows the failure
                // toast.
                Logger.e("junzi sdk init failed");
            }
        });
    }
}
