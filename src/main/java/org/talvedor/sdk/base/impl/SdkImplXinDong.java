/*
 * Connects the QuYouSdk channel SDK to the shared CommonInterface, IActivityCycle and IApplication
 * contracts. init registers listeners for start-up, login, logout, account switch, payment, exit
 * and role submission, then calls the SDK's onCreate and init. Each listener turns its SDK event
 * into a CallbackCode on the single PolyListener, and the callers of login, charge and
 * showExitView receive their results only that way. Role submissions store the latest RoleModel in
 * mRoleModel, and charge rebuilds its role data from that field, so a role call must precede any
 * payment. The application and activity lifecycle hooks are forwarded to QuYouSdk.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.hotapk.qysdk.QuYouSdk;
import cn.hotapk.qysdk.bean.GameRoleBean;
import cn.hotapk.qysdk.bean.OrderBean;
import cn.hotapk.qysdk.bean.UserBean;
import cn.hotapk.qysdk.listener.ExitListener;
import cn.hotapk.qysdk.listener.GameRoleListener;
import cn.hotapk.qysdk.listener.InitListener;
import cn.hotapk.qysdk.listener.LoginListener;
import cn.hotapk.qysdk.listener.LogoutListener;
import cn.hotapk.qysdk.listener.PayListener;
import cn.hotapk.qysdk.listener.SwitchAccountListener;

import java.math.BigDecimal;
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

public class SdkImplXinDong implements CommonInterface, IActivityCycle, IApplication {

    private Activity mActivity;
    private PolyListener mPolyListener;
    private String sdkUserId;
    /**
     * Set by every roleCreate, roleLogin and roleUpgrade call and read by charge; it stays null
     * until the first of these runs.
     */
    private RoleModel mRoleModel;


    @Override
    public void attachBaseContext(Application application, Context base) {
        QuYouSdk.getInstance().attachBaseContext(base);
    }

    /**
     * 提交游戏角色信息，并记下角色供支付时使用
     * type 为 0 时表示创建角色
     */
    private void sendRoleInfo(Activity activity, RoleModel roleModel, int type) {
        // Stored before the bean is built, so even a failing setGameRole call leaves this role in
        // place for later payments.
        mRoleModel = roleModel;

        GameRoleBean gameRoleBean = new GameRoleBean();
        // roleCreate passes 0; roleLogin and roleUpgrade pass 1, so any value other than 0 is sent
        // as not-creating.
        if (type == 0){ //创建角色
            gameRoleBean.setCreateRole(true);
        }else {
            gameRoleBean.setCreateRole(false);
        }

        gameRoleBean.setServerID(roleModel.serverId);
        gameRoleBean.setServerName(roleModel.serverName);
        gameRoleBean.setGameRoleName(roleModel.roleName);
        gameRoleBean.setGameRoleID(roleModel.roleId);
        gameRoleBean.setLevel(roleModel.roleLevel);
        gameRoleBean.setVipLevel(roleModel.vipLevel);
        gameRoleBean.setGameBalance(roleModel.roleLastMoney);
        gameRoleBean.setPartyName(roleModel.partyName);
        gameRoleBean.setRoleCreateTime(roleModel.roleCreateTime);
        gameRoleBean.setPartyId(roleModel.partyId);
        gameRoleBean.setGameRoleGender(roleModel.gender);
        gameRoleBean.setGameRolePower(roleModel.fighting);
        gameRoleBean.setPartyRoleId(roleModel.partyRoleId);
        gameRoleBean.setPartyRoleName(roleModel.partyRoleName);
        gameRoleBean.setProfessionId(roleModel.professionId);
        gameRoleBean.setProfession(roleModel.profession);
        // The friend list is always sent as the same fixed text, whatever the RoleModel holds.
        gameRoleBean.setFriendlist("无");

        QuYouSdk.getInstance().setGameRole(activity, gameRoleBean);
    }

    /**
     * The role part of the order copies only server, name, id, level, VIP level, balance, party
     * name and create time from mRoleModel, which is fewer fields than sendRoleInfo sends.
     */
    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject jsonObject) {
        GameRoleBean gameRoleBean = new GameRoleBean();
        gameRoleBean.setServerID(mRoleModel.serverId);
        gameRoleBean.setServerName(mRoleModel.serverName);
        gameRoleBean.setGameRoleName(mRoleModel.roleName);
        gameRoleBean.setGameRoleID(mRoleModel.roleId);
        gameRoleBean.setLevel(mRoleModel.roleLevel);
        gameRoleBean.setVipLevel(mRoleModel.vipLevel);
        gameRoleBean.setGameBalance(mRoleModel.roleLastMoney);
        gameRoleBean.setPartyName(mRoleModel.partyName);
        gameRoleBean.setRoleCreateTime(mRoleModel.roleCreateTime);

        OrderBean orderBean = new OrderBean();
        // Each order field must be present as a JSON key; the first missing key stops the method
        // before pay is called.
        try {
            orderBean.setGoodsDesc(jsonObject.getString("GoodsDesc"));
            orderBean.setGameOrderId(jsonObject.getString("GameOrderId"));
            orderBean.setGoodsName(jsonObject.getString("GoodsName"));
            // GoodsCount arrives as a string and must hold a decimal integer, for example "3"
            // becomes 3.
            orderBean.setGoodsCount(Integer.parseInt(jsonObject.getString("GoodsCount")));
            // Amount is taken as written, cents included: "6.50" becomes BigDecimal 6.50.
            orderBean.setAmount(new BigDecimal(jsonObject.getString("Amount")));
            orderBean.setGoodsID(jsonObject.getString("GoodsID"));
            orderBean.setExtrasParams(jsonObject.getString("ExtrasParams"));

            // The pay result comes back through the PayListener registered in init, not from this
            // call.
            QuYouSdk.getInstance().pay(activity, orderBean, gameRoleBean);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error is reported as CallBack_PayFail with the exception message, the same
            // code the PayListener uses for cancel and failure.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public String getChannelName() {
        return "xindong";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

    @Override
    public boolean hasExitView() {
        // Returns true because showExitView opens the SDK's own exit flow, whose outcome arrives
        // through the ExitListener.
        return true;
    }

    @Override
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        this.mPolyListener = polyListener;
        this.mActivity = activity;

        // 配置监听
        QuYouSdk.getInstance().setInitListener(new InitListener() {
            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
            }

            @Override
            public void onFailed(String error) {
                mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, "");
            }
        }).setLoginListener(new LoginListener() {
            @Override
            public void onSuccess(UserBean user) {
                String uid = user.getuID();
                String uname = user.getUserName();
                String token = user.getUserToken();

                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("uname", uname);
                map.put("token", token);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
            }

            @Override
            public void onCancel() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "");
            }

            @Override
            public void onFailed(String error) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "");
            }
        }).setLogoutListener(new LogoutListener() {
            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "");
            }

            @Override
            public void onFailed(String error) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, "");
            }
        }).setSwitchAccountListener(new SwitchAccountListener() {
            // The new user goes to the server login under the same keys as a login.
            @Override
            public void onSuccess(UserBean user) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", user.getuID());
                map.put("uname", user.getUserName());
                map.put("token", user.getUserToken());
                mPolyListener.onSuccess(CallbackCode.CallBack_CutLogin, map);
            }

            // A cancelled account switch sends no code, so the game keeps the current account.
            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String error) {
                mPolyListener.onSuccess(CallbackCode.CallBack_CutLoginFail, "");
            }
        }).setPayListener(new PayListener() {
            // The channel order id, the SDK order number and the extras are dropped; success is
            // sent with an empty message.
            @Override
            public void onSuccess(String ngOrderId, String qyOrderSn, String extras) {
                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "");
            }

            @Override
            public void onCancel(String ngOrderId) {
                mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "");
            }

            @Override
            public void onFailed(String ngOrderId, String error) {
                mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "");
            }
        }).setExitListener(new ExitListener() {
            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
            }

            @Override
            public void onFailed(String error) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGameFail, "");
            }
        }).setGameRoleListener(new GameRoleListener() {
            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRole, "");
            }

            @Override
            public void onFailed(String error) {
                mPolyListener.onSuccess(CallbackCode.CallBack_CreatRoleFail, "");
            }
        });


        // The SDK's onCreate is called from init, with true as its flag, before init itself.
        QuYouSdk.getInstance().onCreate(activity, true);
        QuYouSdk.getInstance().init(activity);
    }

    @Override
    public void login(Activity activity, LoginModel loginModel) {
        // Only opens the login page; the user arrives through the LoginListener registered in
        // init.
        QuYouSdk.getInstance().login(activity); //开启登录页，等待回调onSuccess(UserBean user)
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginModel) {
        login(activity, loginModel);
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 0);
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleModel) {
        sendRoleInfo(activity, roleModel, 1);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleModel) {
        // Upgrades are sent as a non-create submission, like roleLogin.
        sendRoleInfo(activity, roleModel, 1);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void setUserId(String userId) {
        this.sdkUserId = userId;
    }

    @Override
    public void showExitView(Activity activity) {
        // Starts the SDK's exit flow; the result comes through the ExitListener as
        // CallBack_LoginExitGame or CallBack_LoginExitGameFail.
        QuYouSdk.getInstance().exit(activity);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Passes the activity result to the SDK unchanged.
        QuYouSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreateApplication(Application application) {
        // Gives the SDK the Application object through the IApplication hook.
        QuYouSdk.getInstance().initApplication(application);
    }

    @Override
    public void onDestroy(Activity activity) {
        QuYouSdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // The SDK receives only the new intent, not the activity.
        QuYouSdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        QuYouSdk.getInstance().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        QuYouSdk.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        QuYouSdk.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        QuYouSdk.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        QuYouSdk.getInstance().onStop(activity);
    }
}
