/*
 * Maps the shared channel interface onto the static BaiQuSDKHelper, which sends its results back
 * through callbacks. init registers callbacks for logon, account switch and payment, then starts
 * the helper with the GAME_APPID number from metadata. It reports start success, asks for the
 * floating-window permission and sets the orientation from the activity. login and charge only
 * start SDK actions, and their results come back through those callbacks. A successful account
 * switch starts a new logon, so the new account arrives through the same login callback.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;

import master.net.sdkv2.commom.CommonCallback;
import master.net.sdkv2.dataView.BaiQuSDKHelper;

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
import org.talvedor.sdk.base.util.MetaDataUtil;

public class SdkImplKuaiLeXingLian implements CommonInterface {
    private Activity mActivity;
    private PolyListener mPolyListener;
    private String sdkUserId;
    /**
     * Assigned inside the init call's argument and zero before init; nothing else in this class
     * reads it.
     */
    int appId = 0;


    @Override
    public void setUserId(String userId) {
        sdkUserId = userId;
    }


    @Override
    public void init(Activity activity, InitModel initModel, final PolyListener polyListener) {
        mPolyListener = polyListener;
        this.mActivity = activity;
        // All three callbacks are registered before BaiQuSDKHelper.init is called, so they are in
        // place when the helper starts.
        BaiQuSDKHelper.registerCallbackLogon(new CommonCallback() {
            @Override
            public void onFailed(String errorMsg) {
                Logger.d("sdk登录回调：登录失败");
                //用户登录失败
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, errorMsg);
            }

            @Override
            public void onSuccess(String guildId) {
                Map<String, String> result = new HashMap<>();
                // The login result carries the single string the SDK passes, under the key "uid".
                result.put("uid", guildId);
                Logger.d("sdk登录回调：登录成功");
                //用户登录成功
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, result);
            }
        });
        BaiQuSDKHelper.registerCallbackSwitchAccount(new CommonCallback() {
            @Override
            public void onFailed(String errorMsg) {
                Logger.d("sdk切换账号回调：切换账号失败");
                //切换账号失败
                mPolyListener.onSuccess(CallbackCode.CallBack_CutLoginFail, errorMsg);
            }

            @Override
            public void onSuccess(String guildId) {
                //切换账号成功
                BaiQuSDKHelper.todoLogon(mActivity);
            }
        });

        BaiQuSDKHelper.registerCallbackPay(new CommonCallback() {
            @Override
            public void onFailed(String errorMsg) {
                Logger.d("sdk支付回调：支付失败");
                // Payment failure and success both reach the caller through onSuccess, told apart
                // by CallBack_PayFail or CallBack_PaySuccess, and success always sends the same
                // fixed text.
                mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                Logger.d("sdk支付回调：支付成功");

                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "支付成功");
            }
        });
        // The metadata int is stored in appId and sent as decimal text, so 12345 becomes "12345".
        BaiQuSDKHelper.init(activity,String.valueOf(appId = MetaDataUtil.getMetaDataIntValue(activity, "GAME_APPID")));
        Logger.d("sdk初始化回调：初始化成功");
        //初始化成功
        mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
        BaiQuSDKHelper.requireFloatPerrmisssion(activity);
        if(isLandscape()){
            BaiQuSDKHelper.setmOrientation(BaiQuSDKHelper.DIRECTION.LANDSCAPE);
        }else{
            BaiQuSDKHelper.setmOrientation(BaiQuSDKHelper.DIRECTION.PORTRAIT);
        }
    }
    /**
     * Returns true only for ORIENTATION_LANDSCAPE; portrait and any other value give false, which
     * selects portrait. It uses mActivity, so init must run first.
     */
    public boolean isLandscape(){
        int orientation = mActivity.getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){//LANDSCAPE
            return true;
        }else if(orientation == Configuration.ORIENTATION_PORTRAIT){//PORTRAIT
            return false;
        }else{
            return false;
        }
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {

        // The outcome arrives later through the logon callback registered in init.
        BaiQuSDKHelper.todoLogon(activity);
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {


    }


    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {

    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {

    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {

    }


    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject payParams) {
        try {
            String cpOrderId = payParams.getString("cp_order_id");
            String propName = payParams.getString("prop_name");
            // The amount is read as a string under the key "total_momey", parsed as a double and
            // then cast to int, which drops the fraction, so "6.99" becomes 6. A non-numeric
            // string throws NumberFormatException, which the JSONException catch below does not
            // handle.
            double totalMoney = Double.parseDouble(payParams.getString("total_momey"));
            BaiQuSDKHelper.todoPayOrder(activity, cpOrderId, propName,
                    (int) totalMoney);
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
        // Showing and hiding map onto the helper's onResume and onPause calls.
        if (isShow) {
            BaiQuSDKHelper.onResume(activity);
        } else {
            BaiQuSDKHelper.onPause(activity);
        }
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

    //快乐星联渠道版本号和渠道名
    @Override
    public String getChannelVersion() {
        return "2.0";
    }

    @Override
    public String getChannelName() {
        return "kuailexinglian";
    }

}
