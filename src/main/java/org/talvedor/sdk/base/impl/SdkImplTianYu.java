/*
 * Adapts the common channel interface onto the TYRSDK singleton. init stores the PolyListener and
 * Activity, then registers one TYRSDKListener that turns the SDK's numeric codes into CallbackCode
 * events, and then forwards onCreate. Login, role reports, pay and the Activity lifecycle calls
 * all go to TYRSDK.getInstance(). Init results, login results and logout arrive through the
 * listener that init stores, so init must run before login or charge. Role creation, entering the
 * game and level-up share one report builder that differs only in its UserUploadType.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

public class SdkImplTianYu implements CommonInterface, IActivityCycle {

    /**
     * Set in init. The SDK callbacks and the failure path in charge report through it, so init has
     * to come first.
     */
    private PolyListener mPolyListener;

    /**
     * Kept from init so the account-switch toast has a Context; the delayed restart uses the init
     * parameter instead.
     */
    private Activity mActivity;
    /**
     * Only written and read through setUserId and getUserId; the login callback does not fill it.
     */
    private String sdkUserId;

    @Override
    public void setUserId(String userId) {
        sdkUserId = userId;
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    /**
     * Returns false to match showExitView below, which shows no exit dialog.
     */
    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener listener) {
        //对接回调,需要把回调callback对象实例化
        mPolyListener = listener;
        mActivity = activity;

        // One listener instance covers init, login, account switch, logout and pay events for as
        // long as the SDK holds it.
        TYRSDKListener callback = new TYRSDKListener() {
            // Failure is also delivered through onSuccess and is told apart only by
            // CallbackCode.CallBack_StartFail.
            @Override
            public void onInitChange(int code, String msg) {
                //初始化回调：0 失败，1 成功
                if (code == 0) {
                    //初始化失败
                    mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, msg);
                    // The return keeps a failed init from going on to the success check.
                    return;
                }
                // Any code other than 0 or 1 is ignored, so the upper layer gets no init event for
                // it.
                if (code == 1) {
                    //初始化成功
                    mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
                }
            }

            @Override
            public void onLoginChange(int code, TYRLoginBean tyrLoginBean) {
                //登录回调：2 成功，3 失败
                if (code == 2) {
                    //登录成功 tyrLoginBean为用户信息实体
                    String token = tyrLoginBean.getToken();
                    String sID = tyrLoginBean.getsID();

                    // The login result goes up as a two-entry map: sID under "uid" and token under
                    // "token".
                    Map<String, String> maps = new HashMap<>();
                    maps.put("uid", sID);
                    maps.put("token", token);
                    mPolyListener.onSuccess(CallbackCode.CallBack_Login, maps);
                    return;
                }
                // Codes other than 2 or 3 produce no login event.
                if (code == 3) {
                    //登录失败
                    mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "tianyu sdk login failed");
                }
            }

            // The new account in tyrLoginBean is not passed up. Instead the game is shut down so
            // the player logs in again on the next start.
            @Override
            public void onSwitchAccount(TYRLoginBean tyrLoginBean) { //切换账号后提示并退出游戏
                Toast.makeText(mActivity, "切换账号成功!游戏即将退出!请重新登录", Toast.LENGTH_LONG).show();
                // new Handler() binds to the Looper of the thread running this callback, so that
                // thread needs a Looper. The 2000 ms delay lets the long toast be seen before the
                // app closes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Finishes the init Activity, opens the home screen in a new task, then
                        // ends the process with System.exit(0); nothing runs after this.
                        activity.finish();
                        Intent it = new Intent("android.intent.action.MAIN");
                        it.addCategory("android.intent.category.HOME");
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(it);
                        System.exit(0);
                    }
                }, 2000);
            }

            // Logout is reported as CallBack_LoginExit every time the SDK calls this, with no
            // result to check.
            @Override
            public void onLogout() {
                //退出登录
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "注销成功");
            }

            @Override
            public void onPayResult(int code, TYRPayBean tyrPayBean) {

            }
        };
        //调tianyusdk
        TYRSDK.getInstance().TYRInit(activity, callback);

        // TYRSDK's onCreate is forwarded here, right after TYRInit, because none of the lifecycle
        // methods below forwards it.
        TYRSDK.getInstance().onCreate(activity);
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // The result arrives later in onLoginChange of the init listener; loginModel is not used.
        TYRSDK.getInstance().login();
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        // Re-login repeats the same login call without logging out first.
        login(activity, loginModel);
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, UserUploadType.CREATE_ROLE);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, UserUploadType.ENTER_GAME);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, UserUploadType.LEVEL_UP);
    }

    /**
     * Role creation, role login and role upgrade all send their report through this method, each
     * with its own report type.
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel, int type) {
        TYRUploadInfo uploadInfo = new TYRUploadInfo();
        // Fields are copied straight from RoleModel with no checks. The zone id and zone name come
        // from serverId and serverName, and roleLastMoney becomes the balance.
        uploadInfo.setRoleid(roleModel.roleId);
        uploadInfo.setRolename(roleModel.roleName);
        uploadInfo.setRolelevel(roleModel.roleLevel);
        uploadInfo.setZoneid(roleModel.serverId);
        uploadInfo.setZonename(roleModel.serverName);
        uploadInfo.setBalance(roleModel.roleLastMoney);
        uploadInfo.setVip(roleModel.vipLevel);
        uploadInfo.setPartyname(roleModel.partyName);
        uploadInfo.setAttach("");
        uploadInfo.setType(type);//上报类型：创建角色、进入游戏或升级
        // Nothing is reported upward for a role report.
        TYRSDK.getInstance().reportedRoleInfo(uploadInfo);
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void showExitView(Activity activity) {

    }

    /**
     * Keys are case-sensitive, for example "Roleid" and "Cporder_sn". A missing key is reported
     * as CallBack_PayFail and no pay starts.
     */
    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject params) {
        TYRPayGameParams payGameParams = new TYRPayGameParams();

        try {
            // The 13 keys are read in order, and the first one missing throws and skips the rest.
            payGameParams.setRoleid(params.getString("Roleid"));//角色id
            payGameParams.setCporder_sn(params.getString("Cporder_sn"));//游戏订单号
            // Amount is the only field read as an int; every other field is passed to the SDK as a
            // string.
            payGameParams.setAmount(params.getInt("Amount"));//充值金额
            payGameParams.setProduct_name(params.getString("Product_name"));//商品名称
            payGameParams.setBuyNum(params.getString("BuyNum"));//商品个数
            payGameParams.setCoinNum(params.getString("CoinNum"));//游戏币
            payGameParams.setProduct_id(params.getString("Product_id"));//计费点
            payGameParams.setProduct_des(params.getString("Product_des"));//商品描述
            payGameParams.setRoleLevel(params.getString("RoleLevel"));//角色等级
            payGameParams.setRolename(params.getString("Rolename"));//角色名称
            payGameParams.setServerId(params.getString("ServerId"));//服务器id
            payGameParams.setServerName(params.getString("ServerName"));//服务器名称
            payGameParams.setVip(params.getString("Vip"));//vip等级
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception's message becomes the CallBack_PayFail payload.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
            return;
        }

        // Reached only after every key has been read.
        TYRSDK.getInstance().pay(payGameParams);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public String getChannelName() {
        // Fixed channel tag and version reported to the upper layer.
        return "tianyu";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public void onStart(Activity activity) {
        // Each lifecycle method forwards to the TYRSDK method of the same name, passing the same
        // Activity.
        TYRSDK.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        TYRSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        TYRSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        TYRSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        TYRSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        TYRSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Argument order flips here: the SDK takes the Intent before the Activity.
        TYRSDK.getInstance().onNewIntent(intent, activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The request and result codes and the data go through unchanged, with the Activity passed
        // last.
        TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, activity);
    }
}
