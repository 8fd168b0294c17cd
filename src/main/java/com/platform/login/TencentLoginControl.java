/*
 * Drives QQ and WeChat login for the game SDK through one shared instance. QQ login creates a
 * Tencent instance when needed and starts login with a single shared listener. onQQActivityResult
 * must forward the activity result to that same listener. A reply with ret 0 becomes a JSON login
 * parameter that goes to TWSDK.onWXQQLoginResult. WeChat login registers the API when needed and
 * sends an auth request. The code that WeChat returns later comes in through toGetWXOpenid and
 * goes to TWSDK.onLoginResult.
 */
package com.platform.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.statistics.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ、微信登录管理类
 */

public class TencentLoginControl implements TencentControlCallBack {
    public Tencent mTencent;
    /**
     * Created lazily by getInstance and kept from then on, while api is static, so the WeChat
     * handle does not belong to any one instance.
     */
    private static TencentLoginControl mInstance;
    /**
     * The same listener object starts QQ login and receives the forwarded activity result, so the
     * QQ reply always reaches this BaseUiListener.
     */
    private IUiListener mQQLoginListener = new BaseUiListener();
    //微信登录api
    public static IWXAPI api;

    public static TencentLoginControl getInstance() {
        if (null == mInstance) {
            mInstance = new TencentLoginControl();
        }
        return mInstance;
    }

    // 获取QQ登录实例
    private void getQQInstance(Activity activity) {
        String qqappid = TwBaseInfo.gQQAppId;
        Log.i("qqlogin", "getQQInstance  qqappid : " + qqappid);
        mTencent = Tencent.createInstance(qqappid, activity);
    }

    // 获取微信登录实例
    private void regToWX(Activity activity) {
        String wx_id = TWHttpUtils.getStringFromMateData(activity, "ELTATOR_WXAPPID");
        api = WXAPIFactory.createWXAPI(activity, TwBaseInfo.gWXAppId, true);
        // Registration uses the app id read from the activity's meta-data under ELTATOR_WXAPPID.
        api.registerApp(wx_id);
    }

    public void doQQLogin(Activity activity) {
        // Creates the QQ instance only on first use, unless initQqAndQxLogin has already created
        // it.
        if (mTencent == null) {
            getQQInstance(activity);
        }
        Log.i("qqlogin", "doQQLogin  mTencent : " + mTencent);
        mTencent.login(activity, "all", mQQLoginListener);
    }

    // QQ登录回调
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Log.e("qqlogin", "登录失败，返回值为空");
                return;
            }
            // The cast expects the reply to be a JSONObject. An empty object counts as a failed
            // login, the same as a null reply.
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Log.e("qqlogin", "登录失败，返回值为空");
                return;
            }
            Log.i("qqlogin", "登录成功");
            doComplete(jsonResponse);
        }

        protected void doComplete(JSONObject values) {
            int ret = values.optInt("ret");
            Log.e("qqlogin", "doComplete: ret = " + ret);
            // ret 0 means success. Any other value only shows a failure toast and reports nothing
            // to TWSDK.
            if (ret == 0) {
                String openId = values.optString("openid");
                String token = values.optString("access_token");
                String loginParam = getQqLoginParam(openId, token);
                TWSDK.getInstance().onWXQQLoginResult(loginParam, TwBaseInfo.gTencentMtype);
            } else {
                ToastUtils.toastShow(TwBaseInfo.gContext,"QQ授权登录失败！");
            }

        }

        protected String getQqLoginParam(String openid, String sessionToken) {
            // Building the QQ parameters also sets the shared login type flag to 1.
            TwBaseInfo.gTencentLoginType = 1;
            JSONObject loginParam = new JSONObject();
            try {
                loginParam.put("openid", openid);
                loginParam.put("access_token", sessionToken);
                loginParam.put("uuid", Util.getDeviceParams(TwBaseInfo.gContext));
                loginParam.put("agent_id", CommonFunctionUtils.getAgentId(TwBaseInfo.gContext));
                loginParam.put("site_id", CommonFunctionUtils.getSiteId(TwBaseInfo.gContext));
                loginParam.put("tencent_type", "QQ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("qqlogin", "loginParam built for openid = " + openid);
            return loginParam.toString();
        }

        @Override
        public void onError(UiError e) {
            Log.e("qqlogin", "onError: " + e.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.i("qqlogin", "onCancel");
        }
    }

    @Override
    public void doWXLogin(Activity activity) {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // api stays null until regToWX runs, either here or in initQqAndQxLogin.
        if (api == null) {
            regToWX(activity);
        }
        api.sendReq(req);
    }

    @Override
    public void initQqAndQxLogin(Activity activity) {
        // Eager setup of both logins. Calling it again replaces both the WeChat handle and the QQ
        // instance.
        regToWX(activity);  // 获取微信登录api
        getQQInstance(activity);  // 获取QQ登录api
    }

    @Override
    public void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("qqlogin", "onQQActivityResult  mTencent : " + mTencent);
        // The host activity's onActivityResult has to call this, otherwise mQQLoginListener never
        // receives the QQ login reply.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQLoginListener);
    }

    @Override
    public void toGetWXOpenid(String code) {
        // Passes the WeChat code on unchanged. Unlike the QQ path, no JSON wrapper or device
        // fields are added here.
        TWSDK.getInstance().onLoginResult(code, TwBaseInfo.gTencentMtype);
    }

}
