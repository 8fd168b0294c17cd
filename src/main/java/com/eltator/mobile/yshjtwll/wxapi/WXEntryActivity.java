/*
 * Handles the callback the WeChat SDK sends back to this app after a login or share request.
 * onCreate reads the app id and secret from preferences, builds the IWXAPI and passes the
 * launching intent to it, which calls back into onResp. For a successful login, onResp broadcasts
 * "authlogin". getAccessToken then exchanges the code for a token and openid, and getUserInfo
 * turns the openid into an account string, which is broadcast as "action.login.weChatLogin". Every
 * failure path shows a toast and finishes. The fields wxappid and wxsecret are shared between
 * onCreate and the token request, so onCreate must run before any request is built.
 */
package com.eltator.mobile.yshjtwll.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享
    /** 微信接口地址（设置项：运行和测试时指向本机的服务） */
    public static String WX_URL_Base = "https://api.weixin.qq.com";
    /**
     * Built in onCreate and reused by onNewIntent for intents that arrive while this activity is
     * still alive.
     */
    private IWXAPI mWxApi;
    /**
     * Set only after the user-info request succeeds; holds the hashed value that is broadcast.
     */
    private String account;
    private String wxappid;
    private String wxsecret;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read once here and later embedded in the access_token URL, so they must
        // already be stored in preferences when this activity opens.
        wxappid = PreferenceUtil.getString(this,"wxappid");
        wxsecret = PreferenceUtil.getString(this,"wxsecret");
        mWxApi = WXAPIFactory.createWXAPI(this,wxappid,false);
        Log.e("wxappid",wxappid);
        // Dispatches the result carried by the intent to onReq or onResp on this handler.
        mWxApi.handleIntent(getIntent(),this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent before it is handed to the
        // SDK.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
        // Finishes right after dispatching, whatever onResp decided.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The outer switch picks on the error code and the inner one on the request type. Only
        // ERR_OK with type 1 starts network work, and in that case the activity stays open until
        // the async chain ends.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,立马再去请求access_token
                        String code = ((SendAuth.Resp) resp).code;

                        Log.e("code = " ,code);
                        // 发送广播
                        Intent intent = new Intent();
                        // Sent before any network call, so receivers learn a code arrived even if
                        // the token exchange later fails; setPackage keeps the broadcast inside
                        // this app.
                        intent.setAction("authlogin");
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);

                        //就在这个地方，用网络库什么的或者自己封的网络api，发请求去咯，注意是get请求
                        getAccessToken(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        Toast.makeText(this, "微信分享成功", Toast.LENGTH_LONG).show();
                        finish();
                }
                break;
            // 发送取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Any type other than share, including login, gets the login-failure toast.
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
                }
                finish();
                break;
            // 发送被拒绝
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
                }
                finish();
                break;
            default:
                // Other error codes close the page without a toast.
                finish();
                break;
        }

    }

    /** 取token或用户信息失败: 提示登录失败并关闭本页 */
    private void loginFailed() {
        Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
        finish();
    }

    public void getAccessToken(String code){
        // Example with code "abc":
        // ".../sns/oauth2/access_token?appid=<wxappid>&secret=<wxsecret>&code=abc&grant_type=authorization_code".
        // Values are concatenated without URL encoding.
        String url=WX_URL_Base+"/sns/oauth2/access_token?appid="+wxappid+"&secret="+wxsecret+"&code="+code+"&grant_type=authorization_code";
        // Logs the URL with the secret replaced by "***".
        Log.e("获取access_token的地址",url.replace("&secret="+wxsecret,"&secret=***"));
        StringRequest request = new StringRequest(url);
        // The listener runs after executeAsync returns, so getAccessToken itself returns before
        // any result is known.
        request.setHttpListener(new HttpListener<String>(){//用的是异步get请求，参数为监听类
            @Override
            public void onSuccess(String json, Response<String> response) {
                response.printInfo();//打印一下，看看请求的json数据

                try {
                    JSONObject object = new JSONObject(json);
                    // getString throws JSONException when a key is absent, so an error reply
                    // without "access_token" or "openid" ends in loginFailed.
                    String access_token = object.getString("access_token");
                    String openid = object.getString("openid");
                    object.getString("refresh_token");
                    getUserInfo(access_token,openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginFailed();
                }



            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A network or HTTP failure ends the same way as a bad reply: toast and finish.
                loginFailed();
            }
        });
        HttpService.liteHttp.executeAsync(request);


    }
    /**
     * Second step of the chain: fetches the profile using the token and openid from
     * getAccessToken, and only on success builds and broadcasts the account.
     */
    private void getUserInfo(String access_token,String openid){
        String url=WX_URL_Base+"/sns/userinfo?" +
                "access_token="+access_token+
                "&openid="+openid;
        Log.e("获取到的个人信息地址",url.replace("access_token="+access_token,"access_token=***"));
        StringRequest request = new StringRequest(url);
        request.setHttpListener(new HttpListener<String>(){//用的是异步get请求，参数为监听类
            @Override
            public void onSuccess(String json, Response<String> response) {
                response.printInfo();//打印一下，看看请求的json数据

                try {
                    JSONObject object = new JSONObject(json);
                    // The openid from this reply, not the one passed in, is hashed below.
                    String openid = object.getString("openid");
                    Log.e("获取到的个人信息",object.toString());
                    Log.e("获取到的openid",openid);

                    // Example: openid "o1" hashes the string "weixino1"; because the prefix is
                    // fixed, the same openid always yields the same account.
                    account= MD5Tools.MD516("weixin"+openid);
                    Log.e("加密后的unames",account);
                    Intent intent = new Intent();
                    intent.setAction("action.login.weChatLogin");
                    intent.putExtra("account", account);
                    intent.setPackage(WXEntryActivity.this.getPackageName());
                    // The broadcast is limited to this app's package; the activity then closes,
                    // ending the login flow.
                    WXEntryActivity.this.sendBroadcast(intent);
                    WXEntryActivity.this.finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                    loginFailed();
                }


            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                loginFailed();
            }
        });
        HttpService.liteHttp.executeAsync(request);


    }
}
