/*
 * Connects the common channel interface and the application hook to the GameSdkLogic singleton and
 * turns its numeric result codes into PolyListener codes. The SDK is initialized in
 * onCreateApplication with the App_ID meta-data. init later stores the activity and listener,
 * registers a login-expiry watcher and reports CallBack_Start. Login, pay, role reports and exit
 * each pass a callback listener, and its code switch decides which PolyListener code, if any, is
 * sent. Codes a switch does not list are dropped silently.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.chuanchao.sdklibrary.call.GameSdkLogic;
import com.chuanchao.sdklibrary.callback.SdkCallbackListener;
import com.chuanchao.sdklibrary.callback.model.MVPPayBean;
import com.chuanchao.sdklibrary.callback.model.MVPPlayerBean;
import com.chuanchao.sdklibrary.callback.model.SDKPayResult;
import com.chuanchao.sdklibrary.callback.model.SdkLoginResult;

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

public class SdkImplChuangChao implements CommonInterface, IApplication {

    /**
     * Set in init. Every SDK callback in this class reports through it.
     */
    private PolyListener mPolyListener;

    /**
     * Only setUserId writes this. The login result goes into the user map and is never stored
     * here.
     */
    private String sdkUserId;
    /**
     * Kept so the expiry watcher can reopen login without being handed an activity.
     */
    private Activity mActivity;

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;

        // Session codes 203 and 204 both start a new login on the stored activity. The null
        // LoginModel causes no problem because login never reads it. Other codes and any error are
        // ignored.
        GameSdkLogic.getInstance().loginExpireListener(new SdkCallbackListener<String>() {
            @Override
            public void callback(int code, String result) {
                switch (code) {
                    case 203:
                        login(mActivity, null);
                        break;
                    case 204:
                        login(mActivity, null);
                        break;
                }

            }

            @Override
            public void error(int code, String msg) {

            }
        });

        // Sent right after the watcher is registered. No SDK result is awaited here.
        mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        GameSdkLogic.getInstance().sdkLogin(activity, new SdkCallbackListener<SdkLoginResult>() {
            @Override
            public void callback(int code, SdkLoginResult sdkLoginResult) {
                // Code 200 is a login, and uid and name go out with CallBack_Login. Code 202 is
                // reported as a failure carrying the result's text. Other codes send nothing.
                switch (code) {
                    case 200:
                        String name = sdkLoginResult.getName();
                        String uid = sdkLoginResult.getUid();

                        Map<String, String> userData = new HashMap<>();
                        userData.put("uid", uid);
                        userData.put("name", name);

                        mPolyListener.onSuccess(CallbackCode.CallBack_Login, userData);
                        break;
                    case 202:
                        mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, sdkLoginResult.toString());
                        break;
                }
            }

            @Override
            public void error(int code, String msg) {
                // An error always becomes CallBack_LoginFail with the SDK message.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
            }
        });
    }

    @Override
    public void charge(Activity activity, PayModel chargeInfo, JSONObject other) {
        MVPPayBean mvpPayBean = new MVPPayBean();
        try {
            // Keys are case-sensitive as written. GoodPrice is parsed as a double, so "6.00"
            // becomes 6.0. sdkPay sits inside the try, so a missing key means no payment window
            // opens and the pay fails.
            mvpPayBean.setGoodDes(other.getString("GoodDes"));
            mvpPayBean.setGoodName(other.getString("GoodName"));
            mvpPayBean.setuId(other.getString("uId"));
            mvpPayBean.setGoodPrice(Double.valueOf(other.getString("GoodPrice")));
            mvpPayBean.setRoleName(other.getString("RoleName"));
            mvpPayBean.setServerId(other.getString("ServerId"));
            mvpPayBean.setServerName(other.getString("ServerName"));
            mvpPayBean.setOrderId(other.getString("OrderId"));
            mvpPayBean.setTime(other.getString("Time"));

            GameSdkLogic.getInstance().sdkPay(activity, mvpPayBean, new SdkCallbackListener<SDKPayResult>() {
                @Override
                public void callback(int code, SDKPayResult sdkPayResult) {
                    // Any non-error callback counts as success, whatever its code, and the whole
                    // result object is passed on.
                    mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, sdkPayResult);
                }

                @Override
                public void error(int code, String msg) {
                    // Error 11 is reported as a pay failure and 12 as leaving the payment. Other
                    // error codes are not reported.
                    switch (code) {
                        case 11:
                            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, msg);
                            break;
                        case 12:
                            mPolyListener.onSuccess(CallbackCode.CallBack_PayExit, msg);
                            break;
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // The JSON error text becomes the failure payload.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }

    }

    /**
     * Shared by create, login and upgrade, so all three report with the role-creation codes. Code
     * 100 gives CallBack_CreatRole; 101, 2 and any error give CallBack_CreatRoleFail; other codes
     * send nothing. Only server, role name and uid are sent, not level.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel) {
        MVPPlayerBean playerBean = new MVPPlayerBean();
        playerBean.setServerName(roleModel.serverName);
        playerBean.setRoleName(roleModel.roleName);
        playerBean.setServerName(roleModel.serverName);
        playerBean.setServerId(roleModel.serverId);
        playerBean.setuId(roleModel.uid);

        GameSdkLogic.getInstance().subGameInfoMethod(activity, playerBean, new SdkCallbackListener<String>() {
            @Override
            public void callback(int code, String result) {
                switch (code) {
                    case 100:
                        mPolyListener.onSuccess(CallbackCode.CallBack_CreatRole, result);
                        break;
                    case 101:
                        mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, result);
                        break;
                    case 2:
                        mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, result);
                        break;
                }
            }

            @Override
            public void error(int code, String msg) {
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, msg);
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
        return "1.0";
    }

    @Override
    public String getChannelName() {
        return "chuangchao";
    }

    /**
     * Returns true, which pairs with showExitView.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    public void showExitView(Activity activity) {

        // Exit is done as an SDK logout. Any callback code counts as a successful exit, and an
        // error reports CallBack_LoginExitGameFail.
        GameSdkLogic.getInstance().logout(activity, new SdkCallbackListener<String>() {
            @Override
            public void callback(int code, String result) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, result);
            }

            @Override
            public void error(int code, String msg) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGameFail, msg);
            }
        });
    }

    /**
     * Runs the same login flow again, with the same code handling.
     */
    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        login(activity, loginModel);
    }

    @Override
    public void onDestroy(Activity activity) {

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
     * Passes the App_ID meta-data to the SDK when the application is created. Codes 0, 1 and 2 are
     * only logged as success. Other codes and errors are neither logged nor reported.
     */
    @Override
    public void onCreateApplication(Application application) {
        String appId = MetaDataUtil.getMetaDataValue(application, "App_ID");
        Logger.d("appID = " + appId);

        GameSdkLogic.getInstance().sdkInit(application, appId, new SdkCallbackListener<String>() {
            @Override
            public void callback(int code, String result) {
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                        Logger.d("ChannelSdkApplication初始化成功");
                        break;
                }
            }

            @Override
            public void error(int code, String msg) {

            }
        });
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
