/*
 * Connects the game to a channel SDK reached through the GameSdkLogic singleton, behind the
 * CommonInterface contract. init saves the listener, builds an MVPSdkAppInfo from three init map
 * values and starts the SDK. login, the role reports and charge then call the same singleton.
 * Every outcome, success or failure, goes back through mPolyListener.onSuccess, and the
 * CallbackCode tells them apart. mPolyListener is set only in init and is read by the login and
 * pay callbacks, so init has to run before them. Exit view, floating control, real-name page and
 * debug are left empty or return false.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.hl.sdklibrary.call.GameSdkLogic;
import com.hl.sdklibrary.callback.SdkCallbackListener;
import com.hl.sdklibrary.mvp.model.MVPPayBean;
import com.hl.sdklibrary.mvp.model.MVPPlayerBean;
import com.hl.sdklibrary.mvp.model.MVPSdkAppInfo;
import com.hl.sdklibrary.mvp.view.RoundView;
import com.hl.sdklibrary.tools.GsonUtils;
import com.hl.sdklibrary.tools.LoggerUtils;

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

public class SdkImplHunLuo implements CommonInterface {
    /**
     * Written only by setUserId; the login callback passes the uid to the listener without storing
     * it here.
     */
    private String sdkUserId;
    private Activity mActivity;
    private PolyListener mPolyListener;
    public SdkImplHunLuo() {
    }

    @Override
    public String getChannelName() {
        return "hunluo";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public void init(Activity activity, final InitModel initModel, final PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity=activity;
        // The three values are looked up by these exact keys, including the mixed-case "chanNel",
        // and copied unchanged into the app info.
        String appid = initModel.initMaps.get("AppId");
        String appkey = initModel.initMaps.get("AppKey");
        String channel = initModel.initMaps.get("chanNel");
        MVPSdkAppInfo appinfo = new MVPSdkAppInfo();
        appinfo.setAppId(appid);
        appinfo.setAppKey(appkey);
        appinfo.setchanNel(channel);
        GameSdkLogic.getInstance().sdkInit(activity, appinfo, new SdkCallbackListener<String>() {
            @Override
            public void callback(int code, String result) {
                // Code 0 reports start, codes 1 to 4 report start failure with the SDK text, and
                // any other code is dropped with no callback at all.
                switch (code) {
                    case 0:
                        Logger.d("hunluo sdkInit SUCCESS");
                        mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        Logger.e("hunluo sdkInit fail:"+result);
                        mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, result);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void login(final Activity activity, LoginModel loginModel) {
        GameSdkLogic.getInstance().sdkLogin(activity, new SdkCallbackListener<String>() {
            @Override
            public void callback(int code, String result) {
                switch (code) {
                    case 0:
                        // The SDK result is a JSON string; GsonUtils reads "token" and "id" from
                        // it, and "id" is passed on as the uid.
                        String token = GsonUtils.getValue(result, "token");
                        String uid = GsonUtils.getValue(result, "id");
                        // The floating round view is shown on each successful login, before the
                        // adult check and the listener call.
                        RoundView.getInstance().showRoundView(activity);
                        // Only an is_adult value of 0 calls sdkFcm; for example "1" skips it, and
                        // the login is reported either way.
                        if (Integer.parseInt(GsonUtils.getValue(result, "is_adult")) == 0) {
                            GameSdkLogic.getInstance().sdkFcm(activity);
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", uid);
                        map.put("token", token);
                        mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
                        break;
                    // Codes 1 and 2 report login failure with the raw SDK text; other codes send
                    // nothing.
                    case 1:
                    case 2:
                        mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, result);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity,roleModel);
    }

    @Override
    public void roleCreate(Activity activity,RoleModel roleModel) {
        sendRoleInfo(activity,roleModel);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity,roleModel);
    }
    /**
     * Shared by role login, create and upgrade, so the SDK gets the same kind of bean for each
     * event. serverId goes into setId and roleLevel into setDengji, and roleId is not sent.
     */
    private void sendRoleInfo(Activity activity, RoleModel role) {
        MVPPlayerBean bean = new MVPPlayerBean();
        bean.setName(role.roleName);
        bean.setServer(role.serverName);
        bean.setId(role.serverId);
        bean.setDengji(role.roleLevel);
        GameSdkLogic.getInstance().subGameInfoMethod(activity, bean);
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void reLogin(Activity activity,LoginModel loginModel) {
        // Runs the full login flow again without any logout step first.
        login(activity, loginModel);
    }

    @Override
    public void setUserId(String uid) {
        this.sdkUserId=uid;
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public void charge(Activity activity, PayModel model, JSONObject extraInfo) {
        MVPPayBean bean = new MVPPayBean();
        // All nine keys are required. A missing one throws JSONException, which is caught here, so
        // sdkPay is never called and the pay fails.
        try {
            bean.setHl_user_id(extraInfo.getString("Hl_user_id"));
            bean.setHl_user_access_token(extraInfo.getString("Hl_user_access_token"));
            bean.setNotify_url(extraInfo.getString("Notify_url"));
            bean.setCooperator_trade_no(extraInfo.getString("Cooperator_trade_no"));
            // Price is read as a string and parsed to an int, e.g. "600" becomes 600.
            bean.setPrice(Integer.parseInt(extraInfo.getString("Price")));
            bean.setSid(extraInfo.getString("Sid"));
            bean.setProduct_name(extraInfo.getString("Product_name"));
            bean.setProduct_desc(extraInfo.getString("Product_desc"));
            bean.setExtra_info(extraInfo.getString("Extra_info"));
            GameSdkLogic.getInstance().sdkPay(activity, bean, new SdkCallbackListener<String>() {
                @Override
                public void callback(int code, String result) {
                    // Code 0 reports payment success and codes 1 and 2 report failure, each with
                    // an empty message; the SDK result is only logged. Other codes send nothing.
                    switch (code) {
                        case 0:
                            LoggerUtils.i("支付成功-callBack data : " + result + code);
                            mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "");
                            break;
                        case 1:
                            LoggerUtils.i("支付失败-callBack data : " + result + code);
                            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "");
                            break;
                        case 2:
                            LoggerUtils.i("支付失败-callBack data : " + result + code);
                            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "");
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception message is passed as the failure detail instead of an empty string.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }
    }

    /**
     * Floating view visibility is not controlled here; the round view is shown by login.
     */
    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    /**
     * No channel exit dialog is offered, and showExitView below does nothing.
     */
    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }
}
