/*
 * Connects the game's TWSDK calls to the OUniApi channel SDK. init starts OUniApi, authenticates,
 * forwards each host activity lifecycle event listed in the adapter, and registers a logout
 * listener. Results go back through the BaseSdk methods initSucc, loginSucc, logoutSucc, paySucc,
 * payFail and payCancel. login turns the channel user name and token into a JSON parameter for
 * TWSDK.onLoginResult. pay copies TWPayParams into OUniPayParams, and submitExtraData reports role
 * data for four event types. logout only calls logoutAccount, and its result arrives through the
 * listener that init registers.
 */
package com.platform.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dranolix.gamesdk.api.OUniApi;
import com.dranolix.gamesdk.callback.OUniAuthCallBack;
import com.dranolix.gamesdk.callback.OUniExitCallBack;
import com.dranolix.gamesdk.callback.OUniLoginCallBack;
import com.dranolix.gamesdk.callback.OUniLogoutCallBack;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.dranolix.gamesdk.model.params.OUniUserInfo;
import com.eltator.game.sdk.TWActivityCallbackAdapter;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWSDKParams;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.statistics.util.Util;

import org.json.JSONObject;

public class Tsdk extends BaseSdk {
    /**
     * Created lazily by getInstance. The private constructor leaves getInstance as the only way to
     * obtain the object.
     */
    private static Tsdk mInstance;
    private Tsdk() {
    }

    public static Tsdk getInstance() {
        if (mInstance == null) {
            mInstance = new Tsdk();
        }
        return mInstance;
    }

    @Override
    public void exit() {
        Log.i("eltator", "exit sdk");
        // OUniApi runs the exit flow, and only when it calls onExit does System.exit(0) end the
        // whole process.
        OUniApi.exit(TWSDK.getInstance().getContext(), new OUniExitCallBack() {
            @Override
            public void onExit() {
                //退出游戏
                System.exit(0);
            }
        });
    }

    @Override
    public void getParams(TWSDKParams params) {
    }

    @Override
    protected String getThirdLoginParam(String username, String token) {
        JSONObject loginParam = new JSONObject();
        try {
            // The user name fills both openid and username, and the token fills both token and
            // access_token, so each pair of keys carries the same value.
            loginParam.put("openid", username);
            loginParam.put("username", username);
            loginParam.put("token", token);
            loginParam.put("access_token", token);
            loginParam.put("uuid", Util.getDeviceParams(TWSDK.getInstance().getContext()));
            loginParam.put("agent_id", CommonFunctionUtils.getAgentId(TWSDK.getInstance().getContext()));
            loginParam.put("site_id", CommonFunctionUtils.getSiteId(TWSDK.getInstance().getContext()));
        } catch (Exception e) {
            // On a failed put, the keys added so far are kept and still returned.
            e.printStackTrace();
        }
        return loginParam.toString();
    }

    @Override
    public void init() {
        Log.i("eltator", "s init sdk");
        OUniApi.onCreate(TWSDK.getInstance().getContext());
        // Only a successful auth calls initSucc. A failed auth reports nothing back.
        OUniApi.auth(TWSDK.getInstance().getContext(), null, new OUniAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                initSucc();
            }

            @Override
            public void onAuthFailed() {
                //认证失败

            }
        });

        //设置生命周期回调
        TWSDK.getInstance().setActivityCallback(new TWActivityCallbackAdapter() {
            // Each override first calls the adapter's own method, then forwards the same event to
            // OUniApi with the TWSDK context.
            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                OUniApi.onNewIntent(TWSDK.getInstance().getContext(), intent);
            }

            @Override
            public void onBackPressed() {
                super.onBackPressed();
                OUniApi.onBackPressed();
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                OUniApi.onRequestPermissionsResult(TWSDK.getInstance().getContext(),requestCode, permissions, grantResults);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                OUniApi.onActivityResult(TWSDK.getInstance().getContext(), requestCode, resultCode, data);
            }

            @Override
            public void onStart() {
                super.onStart();
                OUniApi.onStart(TWSDK.getInstance().getContext());
            }

            @Override
            public void onPause() {
                super.onPause();
                OUniApi.onPause(TWSDK.getInstance().getContext());
            }

            @Override
            public void onResume() {
                super.onResume();
                OUniApi.onResume(TWSDK.getInstance().getContext());
            }

            @Override
            public void onStop() {
                super.onStop();
                OUniApi.onStop(TWSDK.getInstance().getContext());
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                OUniApi.onDestroy(TWSDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                super.onRestart();
                OUniApi.onRestart(TWSDK.getInstance().getContext());
            }
        });

        // A switch-account event is handled the same as a logout success, so both lead to
        // logoutSucc. A failed logout reports nothing.
        OUniApi.registerLogoutCallBack(new OUniLogoutCallBack() {
            @Override
            public void onLogoutSuccess() {
                logoutSucc();
            }

            @Override
            public void onLogoutFail() {

            }

            @Override
            public void onSwitch() {
               logoutSucc();
            }
        });
    }

    @Override
    public void login() {
        Log.i("eltator", "s login sdk");
        OUniApi.login(TWSDK.getInstance().getContext(), new OUniLoginCallBack() {
            @Override
            public void onLoginSuccess(OUniUserInfo info) {
                // The JSON is built from the channel user name and token. The login type argument
                // is empty here, unlike the QQ and WeChat paths, which pass
                // TwBaseInfo.gTencentMtype.
                String loginParam = getThirdLoginParam(info.getUserName(),info.getToken());
                TWSDK.getInstance().onLoginResult(loginParam, "");
                // loginSucc runs only after onLoginResult. Cancel and failure report nothing.
                loginSucc();
            }

            @Override
            public void onLoginCanceled() {
                //用户取消登录

            }

            @Override
            public void onLoginFailed() {
                //用户登录失败

            }
        });
    }

    @Override
    public void logout() {
        Log.i("eltator", "s logout sdk");
        // No callback is passed here; the outcome arrives through the logout listener registered
        // in init.
        OUniApi.logoutAccount();
    }

    @Override
    public void pay(TWPayParams params) {
        Log.i("eltator","twparams"+params.getPayInfo());
        //参数设置
        OUniPayParams payParams = new OUniPayParams();
        // The user name comes from the OUniApi session, not from params.
        payParams.setUsername(OUniApi.getUserName());
        payParams.setGameServerId(params.getServerId());//服务器ID
        payParams.setGameServerName(params.getServerName());//服务器名称
        payParams.setAmount(params.getPrice());//金额
        payParams.setRolename(params.getRoleName());//角色名称
        payParams.setRolenid(params.getRoleId());//角色id
        payParams.setOrderid(params.getOrderID());//订单号
        payParams.setProductname(params.getProductName());//商品名称
        payParams.setProductDesc(params.getProductDesc());//商品描述
        // The order time is the current time in milliseconds, converted to a decimal string.
        payParams.setOrderTime(String.valueOf(System.currentTimeMillis()));//下单日期
        // The extra field carries the order id a second time.
        payParams.setExtra(params.getOrderID());//扩展字段

        //拉起支付页面
        OUniApi.pay(TWSDK.getInstance().getContext(), payParams, new OUniPayCallBack() {
            @Override
            public void onPaySuccess() {
                paySucc();
            }

            @Override
            public void onPayFailed() {
                payFail();
            }

            @Override
            public void onPayCancel() {
                payCancel();
            }

            // A checking state calls none of the result methods, so the game receives neither
            // success nor failure for it.
            @Override
            public void onPayChecking() {

            }
        });
    }

    public void submitExtraData(TWUserExtraData extraData) {
        OUniRoleInfo roleInfo = new OUniRoleInfo();
        //设置上传角色信息的来源
        if(extraData.getDataType()==2){
            roleInfo.setSubmitType(1);
        }else if (extraData.getDataType()==3){
            roleInfo.setSubmitType(2);
        }else if (extraData.getDataType()==4){
            roleInfo.setSubmitType(3);
        } else if (extraData.getDataType()==5){
            roleInfo.setSubmitType(4);
        }else {
            return;
        }
        //玩家角色信息设置
        roleInfo.setServiceId(extraData.getServerID());//服务器ID
        roleInfo.setServiceName(extraData.getServerName());//服务器名称
        roleInfo.setRolename(extraData.getRoleName());//角色名称
        roleInfo.setRoleId(extraData.getRoleID());//角色ID
        // An empty level becomes 0. A non-empty level that is not an integer makes
        // Integer.parseInt throw NumberFormatException.
        roleInfo.setRoleLevel(TextUtils.isEmpty(extraData.getRoleLevel())?0:Integer.parseInt(extraData.getRoleLevel()));//角色等级

        //上报
        OUniApi.setUserGameRole(TWSDK.getInstance().getContext(), OUniApi.getUserName(), roleInfo);
    }

}
