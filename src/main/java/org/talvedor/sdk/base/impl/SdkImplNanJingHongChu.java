/*
 * Adapts the GuowanInit channel SDK to CommonInterface and IApplication. init must run before the
 * other calls. It registers an empty switch callback, initializes the SDK, and passes appid,
 * loginkey and paykey from initModel.initMaps to setValues. Login and account switch both store
 * the returned userToken and report it to mPolyListener under "token". charge later sends that
 * token with the order. Role, pay and exit outcomes all go through onSuccess, failures included,
 * and only the callback code tells them apart.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.gw.sdk.app.GuowanInit;
import com.gw.sdk.callback.CancelCallback;
import com.gw.sdk.callback.LoginCallback;
import com.gw.sdk.callback.PayResultCallBack;
import com.gw.sdk.callback.UploadRoleCallback;
import com.gw.sdk.callback.UserCenterCallback;
import com.gw.sdk.litepal.LitePal;
import com.gw.sdk.utils.CommonUtil;
import com.gw.sdk.xutils.Xutil;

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

public class SdkImplNanJingHongChu implements CommonInterface, IApplication {

    private Activity mActivity;
    private PolyListener mPolyListener;
    /**
     * appId, loginKey and payKey are filled in init. appId is used again by charge.
     */
    String appId;
    String loginKey;
    String payKey;
    /**
     * Holds the token from the most recent login or reLogin callback. It is null until one of them
     * has called back, so a charge made before then sends a null token.
     */
    String userToken;

    /**
     * Only set and read through setUserId and getUserId. No SDK call uses it.
     */
    private String sdkUserId;

    @Override
    public String getChannelName() {
        return "nanjinghongchu";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;
        //设置切换账号回调监听
        GuowanInit.getInstance().switchBack(new UserCenterCallback() {
            @Override
            public void userCallback() {

            }
        });
        // The SDK is initialized before setValues gives it the three keys read from initMaps.
        GuowanInit.getInstance().init(activity);
        appId = initModel.initMaps.get("appid");
        loginKey = initModel.initMaps.get("loginkey");
        payKey = initModel.initMaps.get("paykey");
        GuowanInit.getInstance().setValues(activity, appId, loginKey, payKey);

        // Reported with empty data right after setValues, without waiting for any result from the
        // SDK.
        polyListener.onSuccess(CallbackCode.CallBack_Start, "");
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        GuowanInit.getInstance().login(new LoginCallback() {
            @Override
            public void setLoginSuccess(String userToken, int error) {
                SdkImplNanJingHongChu.this.userToken = userToken;
                Logger.d("userToken received");
                Map<String, String> maps = new HashMap<>();
                maps.put("token", userToken);

                mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        GuowanInit.getInstance().switchAccount(new LoginCallback() {
            @Override
            public void setLoginSuccess(String userToken, int error) {
                // Works like login, but the new token replaces the stored one and the event is
                // reported as CallBack_CutLogin.
                SdkImplNanJingHongChu.this.userToken = userToken;
                Map<String, String> maps = new HashMap<>();
                maps.put("token", userToken);
                mPolyListener.onSuccess(CallbackCode.CallBack_CutLogin, maps);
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

    /**
     * Creation, login and upgrade all send the same five fields, so the SDK is not told which
     * event happened. Every outcome is reported as CallBack_CreatRole or CallBack_CreatRoleFail,
     * whichever of the three triggered it.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel) {
        String roleName = roleModel.roleName;
        String roleLevel = roleModel.roleLevel;
        String roleId = roleModel.roleId;
        String serverId = roleModel.serverId;
        String serverName = roleModel.serverName;

        GuowanInit.getInstance().uploadRoleInfo(activity, roleName, roleLevel, roleId, serverId, serverName, new UploadRoleCallback() {
            @Override
            public void postSuccess(String msg) {

                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRole, msg);
            }

            @Override
            public void postFailed(String msg) {

                // A failure is also delivered through onSuccess. Only the CallBack_CreatRoleFail
                // code marks it as a failure.
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, msg);
            }
        });


    }


    /**
     * Order fields come from the jsonObject keys "cpOrderId", "serverid", "roleId" and "amount",
     * exactly as cased. A missing key throws JSONException, which is printed; then no pay page
     * opens and no result is sent. payModel is not read.
     */
    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jsonObject) {

        try {
            String cpOrderId = jsonObject.getString("cpOrderId");
            String serverId = jsonObject.getString("serverid");
            String roleId = jsonObject.getString("roleId");
            String amount = jsonObject.getString("amount");
            // appId from init and userToken from the most recent login are passed ahead of the
            // order fields.
            GuowanInit.getInstance().openPayActivity(appId, userToken, cpOrderId, serverId, roleId, amount, new PayResultCallBack() {
                @Override
                public void paySuccess(String msg) {
                    mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, msg);
                }

                @Override
                public void payError(String msg) {
                    mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void controlFlow(Activity activity, boolean isShowFloat) {
        if (isShowFloat) {
            GuowanInit.getInstance().showFloatWindow();
        } else {
            GuowanInit.getInstance().hideFloatWindow();
        }
    }

    @Override
    public void openRealNamePage(Activity activity) {
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return true;  //是否有标准的退出界面 无为false，有为true
    }

    @Override
    public void showExitView(Activity activity) {
        // Only registers the cancel callback. CallBack_LoginExitGame is sent when the SDK invokes
        // cancelSuccess, not when this method returns.
        GuowanInit.getInstance().setCancelout(new CancelCallback() {
            @Override
            public void cancelSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        GuowanInit.getInstance().destroy();
    }

    @Override
    public void onCreateApplication(Application application) {
        // At application creation these run in this order: GuowanInit app setup, LitePal, the
        // folder paths, then Xutil. Xutil's debug mode is switched off right after its init.
        GuowanInit.getInstance().initGwApp(application);
        LitePal.initialize(application);
        CommonUtil.initFolderPath(application);
        Xutil.Ext.init(application);
        Xutil.Ext.setDebug(false);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public void setUserId(String userId) {
        sdkUserId = userId;
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }
}
