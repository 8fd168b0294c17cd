/*
 * Adapts the XXYSdk channel to the shared CommonInterface, so the game drives login, account
 * switching, payment, role reporting and exit through one API. init must run first. It keeps the
 * activity, the callback and the pid/gid ids, then registers one listener per event kind on the
 * XXYManagerListener singleton, and only after that starts initSdk so the result reaches those
 * listeners. Each forwarded outcome, failures included, reaches the game through
 * PolyListener.onSuccess, and a CallbackCode tells the outcomes apart. sdkUserId is the shared
 * state: login-type callbacks set it, their failures and a successful logout clear it, and
 * getUserId returns it.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xxy.sdk.XXYManagerListener;
import com.xxy.sdk.XXYSdk;

import java.util.HashMap;
import java.util.Map;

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

public class SdkImpl3XXY implements CommonInterface, IApplication {

    /**
     * Tag for the Log.e calls in the SDK callbacks below. It is static but not final.
     */
    private static String TAG = SdkImpl3XXY.class.getSimpleName();
    private Activity mActivity;
    private PolyListener mPolyListener;
    /**
     * Current channel user id. Login, account-switch and small-account successes write it, and so
     * does setUserId. It becomes null when one of those logins fails or a logout succeeds.
     */
    private String sdkUserId;
    /**
     * gid and pid are copied from initModel in init and passed to every Login call, so a login
     * before init sends nulls; gid is also the first argument of initSdk.
     */
    private String gid;
    private String pid;

    @Override
    public void init(Activity context, InitModel initModel, final PolyListener callback) {
        // Each listener reads mPolyListener only when the SDK fires it, so replacing the callback
        // here redirects every later event.
        this.mPolyListener = callback;
        this.mActivity = context;
        pid = initModel.xy_pid;
        gid = initModel.xy_gid;

        //初始化的回调
        XXYManagerListener.getInstance().setInitSdkListener(new XXYManagerListener.InitSdkListener() {
            // Init success and failure both go through onSuccess and differ only by CallBack_Start
            // versus CallBack_StartFail. The appId and communityAlias supplied on success are
            // dropped.
            @Override
            public void initSdkSuccess(String appId,String communityAlias) {
                Log.e(TAG, "sdk初始化回调：初始化成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");

            }

            @Override
            public void initSdkFail(String msg) {
                Log.e(TAG, "sdk初始化回调：初始化失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, msg);
            }
        });

        //登录相关的回调
        XXYManagerListener.getInstance().setLoginListener(new XXYManagerListener.LoginListener() {
            // Hands the token to the game under the key "account", next to "uid". For example, uid
            // "1001" with token "t" yields {uid=1001, account=t} under CallBack_Login.
            @Override
            public void loginSuccess(String uid,String token) {
                sdkUserId = uid;
                Map map = new HashMap<>();
                map.put("uid", uid);
                map.put("account", token);
                Log.e(TAG, "sdk登录回调：登录成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
            }

            @Override
            public void loginFail(String msg) {
                // A failed login forgets any earlier user, so getUserId returns null afterwards.
                sdkUserId = null;
                Log.e(TAG, "sdk登录回调：登录失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
            }
        });

        //切换账号相关的回调
        XXYManagerListener.getInstance().setChangeAccountListener(new XXYManagerListener.ChangeAccountListener() {
            // Same payload shape as a login, but under CallBack_CutLogin so the game can tell an
            // account switch from a first login.
            @Override
            public void changeAccountSuccess(String uid,String token) {
                sdkUserId = uid;
                Log.e(TAG, "sdk切换账号回调：切换账号成功");
                Map map = new HashMap<>();
                map.put("uid", uid);
                map.put("account", token);
                mPolyListener.onSuccess(CallbackCode.CallBack_CutLogin, map);
            }

            @Override
            public void changeAccountFail(String msg) {
                sdkUserId = null;
                Log.e(TAG, "sdk切换账号回调：切换账号失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_CutLoginFail, msg);
            }
        });

        //支付相关的回调
        XXYManagerListener.getInstance().setPayListener(new XXYManagerListener.PayListener() {
            @Override
            public void paySuccess() {
                Log.e(TAG, "sdk支付回调：支付成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess,"支付成功");
            }

            @Override
            public void payFail(String msg) {
                Log.e(TAG, "sdk支付回调：支付失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_PayFail,msg);
            }

            @Override
            public void payExit() {
                Log.e(TAG, "sdk支付回调：退出支付");
                mPolyListener.onSuccess(CallbackCode.CallBack_PayExit,"退出支付");
            }
        });

        //更新角色信息相关的回调
        XXYManagerListener.getInstance().setUpdateRoleListener(new XXYManagerListener.UpdateRoleListener() {
            // Role reports sent by sendRoleInfo get no reply to the game, because both outcomes
            // are ignored here.
            @Override
            public void updateRoleSuccess() {

            }

            @Override
            public void updateRoleFail(String msg) {

            }
        });

        //小号进入相关的回调
        XXYManagerListener.getInstance().setSmallToGameListener(new XXYManagerListener.SmallToGameListener() {
            // Entering with a small account is reported as an ordinary login under CallBack_Login.
            // Its map carries only "uid" with no "account" key, and the gamekey is dropped.
            @Override
            public void smallToGameSuccess(String gamekey,String uid) {
                sdkUserId = uid;
                Map map = new HashMap<>();
                map.put("uid", uid);
                Log.e(TAG, "sdk小号进入游戏回调：小号进入游戏成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
            }

            @Override
            public void smallToGameFail(String msg) {
                sdkUserId = null;
                Log.e(TAG, "sdk小号进入游戏回调：小号进入游戏失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
            }
        });

        //切换小号相关的回调
        XXYManagerListener.getInstance().setChangeSmallListener(new XXYManagerListener.ChangeSmallListener() {
            // Switching small account is also reported as CallBack_Login, not CallBack_CutLogin,
            // with the same uid-only map.
            @Override
            public void changeSmallSuccess(String gamekey, String uid) {
                sdkUserId = uid;
                Map map = new HashMap<>();
                map.put("uid", uid);
                Log.e(TAG, "sdk切换小号回调：切换小号成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
            }

            @Override
            public void changeSmallFail(String msg) {
                sdkUserId = null;
                Log.e(TAG, "sdk切换小号回调：切换小号失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
            }
        });

        //实名认证相关的回调
        XXYManagerListener.getInstance().setRealNameAuthListener(new XXYManagerListener.RealNameAuthListener() {
            // Passes the real name and the id number on under the keys "realname" and "idCard".
            @Override
            public void realNameAuthSuccess(String realname,String idnumber) {
                Log.e(TAG, "sdk实名认证回调：实名认证成功");
                Map map = new HashMap<>();
                map.put("realname",realname);
                map.put("idCard",idnumber);

                mPolyListener.onSuccess(CallbackCode.CallBack_Renzheng, map);
            }

            @Override
            public void realNameAuthFail(String msg) {
                Log.e(TAG, "sdk实名认证回调：实名认证失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_RenzhengFail, msg);
            }
        });

        //修改密码的回调
        XXYManagerListener.getInstance().setUpdatePwdListener(new XXYManagerListener.UpdatePwdListener() {
            // A successful password change reaches the game under CallBack_LoginExit with the
            // logout text, and a failure under CallBack_LoginExitFail. sdkUserId is left unchanged
            // in both cases.
            @Override
            public void updatePwdSuccess(String msg) {
                Log.e(TAG, "sdk修改密码回调：修改成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit,"注销成功");
            }

            @Override
            public void updatePwdFail(String msg) {
                Log.e(TAG, "sdk修改密码回调：修改失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, msg);
            }
        });

        //注销相关的回调
        XXYManagerListener.getInstance().setExitLoginListener(new XXYManagerListener.ExitLoginListener() {
            @Override
            public void exitLoginSuccess() {
                sdkUserId = null;
                Log.e(TAG, "sdk注销回调：注销成功");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit,"注销成功");
            }

            // A failed logout keeps sdkUserId, so getUserId still returns the old user.
            @Override
            public void exitLoginFail(String msg) {
                Log.e(TAG, "sdk注销回调：注销失败");
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, msg);
            }
        });
        // Runs only after every listener above is set, so the init result has a receiver. The
        // second argument is passed as null.
        XXYSdk.getInstance().initSdk(gid,null, mActivity);
    }



    /**
     * login and reLogin make the same Login call with the stored pid and gid, so a re-login is a
     * fresh login whose result comes back through the login listener.
     */
    @Override
    public void login(Activity context, LoginModel loginModel) {
        XXYSdk.getInstance().Login(pid,gid);
    }

    @Override
    public void reLogin(Activity context, LoginModel loginModel) {
        XXYSdk.getInstance().Login(pid,gid);
    }

    @Override
    public boolean showPersonView(Activity context) {
        return false;
    }

    @Override
    public void controlFlow(Activity context, boolean showFlag) {
        if (showFlag) {
            XXYSdk.getInstance().showGameTool();
        } else {
            XXYSdk.getInstance().hideGameTool();
        }
    }

    @Override
    public void openRealNamePage(Activity context) {

    }


    /**
     * Always true, and exit is carried out by exitGame in showExitView.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void showExitView(Activity context) {
        XXYSdk.getInstance().exitGame(context);
    }


    @Override
    public void charge(Activity context, PayModel chargeModel, JSONObject object) {
        // Price starts at -1 and the ids at null. If a key is missing, the keys after it are not
        // read, but pay still runs. For example, if "other" is missing, price keeps its parsed
        // value while productId and uid stay null.
        Logger.d("payModel = " + chargeModel.toString());


        String serverId = chargeModel.serverId;
        String roleName = chargeModel.roleName;
        String productId = null;
        int price = -1;

        String uid = null;
        try {

            // getInt also accepts a numeric string or a decimal and truncates it, so "money": 6.5
            // gives price 6.
            price = object.getInt("money");
            productId = object.getString("other");
            // The uid sent to pay is the "roleNumber" value from the JSON, not sdkUserId.
            uid = object.getString("roleNumber");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The price goes out as a decimal string: money 600 sends "600", and a missing money key
        // sends "-1".
        XXYSdk.getInstance().pay(serverId, roleName, uid, String.valueOf(price), productId);
    }




    /**
     * Role login, upgrade and creation all send the same full report, and XXYSdk gets no hint of
     * which event caused it.
     */
    @Override
    public void roleLogin(Activity context, RoleModel roleModel) {
        sendRoleInfo(context, roleModel);
    }

    @Override
    public void roleUpgrade(Activity context, RoleModel roleModel) {
        sendRoleInfo(context, roleModel);
    }

    @Override
    public void roleCreate(Activity context, RoleModel roleModel) {
        sendRoleInfo(context, roleModel);
    }

    /**
     * Copies fourteen RoleModel fields into updateRole's positional arguments. The call's argument
     * order differs from the order of these locals (role id comes before role name), so a new
     * field must be placed by position.
     */
    private void sendRoleInfo(final Activity activity, RoleModel roleModel) {
        String paramServerId = roleModel.serverId;
        String paramRoleName = roleModel.roleName;
        String paramRoleId = roleModel.roleId;
        String paramRoleLevel = roleModel.roleLevel;
        String paramProfession = roleModel.profession;
        String paramRoleChangeTime = roleModel.conversion;
        String paramFighting = roleModel.fighting;
        String paramExperience = roleModel.experience;
        String paramGender = roleModel.gender;
        String paramCoins = roleModel.coins;
        // Only the money total is null-guarded, turning null into "". Every other field passes
        // through as it is, null included.
        String paramRoleTotalMoney = roleModel.roleLastMoney == null ? "" :roleModel.roleLastMoney;
        String paramRoleCreateTime = roleModel.roleCreateTime;
        // The vip slot is filled from roleData, and the party name slot from serverName.
        String paramRoleVip = roleModel.roleData;
        String paramPartyName = roleModel.serverName;
        XXYSdk.getInstance().updateRole(paramServerId, paramRoleId, paramRoleName, paramRoleLevel, paramProfession, paramRoleChangeTime, paramFighting, paramExperience,
                paramGender, paramCoins, paramRoleTotalMoney, paramRoleCreateTime, paramRoleVip, paramPartyName);
    }

    /**
     * Both application hooks do nothing; all XXY setup happens in init.
     */
    @Override
    public void onCreateApplication(Application application) {

    }

    @Override
    public void attachBaseContext(Application application, Context context) {
       
    }

    /**
     * Overwrites the id the callbacks keep, and a later login, switch or logout callback
     * overwrites it again.
     */
    @Override
    public void setUserId(String userId) {
        this.sdkUserId = userId;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    /**
     * Fixed strings identifying this channel adapter.
     */
    @Override
    public String getChannelVersion() {
        return "1.0.3";
    }

    @Override
    public String getChannelName() {
        return "xxy";
    }

    @Override
    public String getUserId() {
        return sdkUserId;
    }

}
