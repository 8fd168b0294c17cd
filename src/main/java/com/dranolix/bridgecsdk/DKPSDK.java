/*
 * Bridges a game-facing API that takes JH* beans and callbacks onto the static MainSDK layer. Each
 * call copies its input into the matching basicprj bean, stores the game's callback in
 * DeepCallBackManager, and passes MainSDK the callback taken from CsdkCallBackManager. A
 * CsdkViewInf implementation is loaded by reflection from the CLASS_MAIN asset setting, by
 * whichever of appAttachBaseContext or onCreate runs first, and cached in mChannelMainInf. That
 * load also sets the four has* flags that guard the optional Application and wx hooks. mActivity,
 * set by login, is what logoutAccount and onBackPressed use, and mRoleInfo supplies the role level
 * used in pay.
 */
package com.dranolix.bridgecsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.raldanor.juhe.bean.JHAuthInfo;
import com.raldanor.juhe.bean.JHPayInfo;
import com.raldanor.juhe.bean.JHRoleInfo;
import com.raldanor.juhe.callback.JHAuthCallBack;
import com.raldanor.juhe.callback.JHExitCallBack;
import com.raldanor.juhe.callback.JHLoginCallBack;
import com.raldanor.juhe.callback.JHLogoutCallBack;
import com.raldanor.juhe.callback.JHPayCallBack;
import com.raldanor.toast.ToastUtils;

public class DKPSDK {
    /**
     * Lazily created shared instance, so mActivity, mChannelMainInf, mRoleInfo and the flags are
     * shared by every caller of getInstance.
     */
    private static DKPSDK instance;
    private Activity mActivity;

    private CsdkViewInf mChannelMainInf;

    /**
     * The flags start true and only loadCsdkMainInfClass sets them false, when the loaded class
     * lacks the matching declared method. If no class is loaded they stay true, so the guarded
     * calls are still tried inside their try blocks.
     */
    private boolean hasApplicationAttachMethod = true;
    private boolean hasApplicationCreateMethod = true;
    private boolean hasApplicationConfigurationMethod = true;
    private boolean hasWechatMethod = true;

    /**
     * Holds the last role reported through setUserGameRole, or the placeholder that pay builds
     * when none was reported.
     */
    private RoleInfoBean mRoleInfo;

    public static DKPSDK getInstance() {
        if (instance == null) {
            instance = new DKPSDK();
        }
        return instance;
    }

    /**
     * 获取SDK版本
     *
     * @return
     */
    public String getSDKVersion() {
        return "csdk_1.0";
    }

    /**
     * 获取SDK版本
     *
     * @return
     */
    public String getFixSDKVersion() {
        return "csdk_1.0";
    }

    /**
     * 获取游戏id
     *
     * @return
     */
    public String getGameId() {
        return "0";
    }

    /**
     * 是否已经授权
     *
     * @return
     */
    public boolean isAuthed() {
        // Authorization is read from MainSDK's init state; no separate flag is kept here.
        return MainSDK.isYLSdkInit();
    }

    /**
     * 是否已经登陆
     *
     * @return
     */
    public boolean isLogin() {
        return MainSDK.isLogin();
    }

    /**
     * @param activity
     * @param authInfo       授权参数
     * @param authCallBack   授权回调
     */
    public void auth(Activity activity,
                     JHAuthInfo authInfo, JHAuthCallBack authCallBack) {
        AuthorInfoBean authorInfoBean = new AuthorInfoBean();
        // The int values become strings by concatenation with "", so a screen type of 1 becomes
        // "1".
        authorInfoBean.setScreentype(authInfo.getScreenType() + "");//屏幕方向
        authorInfoBean.setFullScreen(authInfo.getFullScreen() + "");//是否全屏
        authorInfoBean.setPid(authInfo.getPid());//渠道id
        authorInfoBean.setpKey(authInfo.getPKey());//渠道秘钥
        authorInfoBean.setIntroduction(authInfo.getIntroduction());//渠道key说明
        authorInfoBean.setSourceId(authInfo.getSourceId());//来源id
        authorInfoBean.setOther(authInfo.getOther());//预留字段
        authorInfoBean.setSwitchAco(authInfo.getSwitch());//渠道切量id
        authorInfoBean.setChannelKey(authInfo.getChannelKey());//渠道识别key
        authorInfoBean.setDeepChannel(authInfo.getDeepChannel());//渠道名称

        // The game's callback is stored before initSdk starts, so it is already in place even if
        // the result is reported during that call.
        DeepCallBackManager.getInstance().setAuthCallBack(authCallBack);
        MainSDK.initSdk(activity, authorInfoBean, CsdkCallBackManager.getInstance().getAuthorizeCallBack());
    }

    /**
     * 登陆
     *
     * @param activity
     * @param loginCallBack
     */
    public void login(Activity activity, JHLoginCallBack loginCallBack) {
        DeepCallBackManager.getInstance().setLoginCallBack(loginCallBack);
        // Remembered so that logoutAccount and onBackPressed have an Activity to pass to MainSDK.
        mActivity = activity;

        MainSDK.checkAndLogin(activity);
    }

    /**
     * 默认登陆入口
     *
     * @param activity
     * @param loginCallBack
     */
    public void loginDefault(Activity activity, JHLoginCallBack loginCallBack) {
        // Takes exactly the same steps as login.
        DeepCallBackManager.getInstance().setLoginCallBack(loginCallBack);
        mActivity = activity;

        MainSDK.checkAndLogin(activity);
    }

    public void registerLogoutCallBack(JHLogoutCallBack logoutCallBack) {
        DeepCallBackManager.getInstance().setLogoutCallBack(logoutCallBack);
    }

    public void logoutAccount() {
        // mActivity is set only by login or loginDefault, so logging out before any login shows a
        // toast instead.
        if (mActivity != null) {
            MainSDK.logout(mActivity);
        } else {
            ToastUtils.show("未调用过登录接口，请勿调用注销接口！");
        }
    }

    /**
     * 渠道onCreate
     *
     * @param activity
     */
    public void onCreate(Activity activity) {
        // 回调赋值
        MainSDK.setLoginCallBack(CsdkCallBackManager.getInstance().getLoginCallBack());
        MainSDK.setLogoutCallBack(CsdkCallBackManager.getInstance().getLogoutCallBack());
        MainSDK.setExitCallBack(CsdkCallBackManager.getInstance().getExitCallBack());


        // Reuses the instance already loaded by appAttachBaseContext and loads only if that did
        // not happen or failed. After a failed load the toast is shown, but initCsdk is still
        // called with null.
        if (mChannelMainInf == null) {
            mChannelMainInf = (CsdkViewInf) loadCsdkMainInfClass(activity);
            if (mChannelMainInf == null) {
                Toast.makeText(activity, "CLASS_MAIN 路径错误！", Toast.LENGTH_SHORT).show();
            }
        }

        MainSDK.initCsdk(activity, mChannelMainInf);
    }

    public void onAppCreate(Application app) {
        try {
            // Skipped when the loaded class does not declare csdkAppOnCreate. Any Throwable from
            // MainSDK is caught and ignored.
            if (hasApplicationCreateMethod) {
                MainSDK.onAppOnCreate(app);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * 获取微信appId
     *
     * @return
     */
    public String getWXAppId() {
        String wxAppId = "";
        try {
            // hasWechatMethod is derived only from wechatShareResult, yet it guards getWXAppId,
            // wxShareResult, payResultFromWechat and authWechatRestlt alike. When the flag is off
            // or the call throws, this method returns "".
            if (hasWechatMethod) {
                wxAppId = MainSDK.getWXAppId();
            }

        } catch (Throwable t) {

        }

        return wxAppId;
    }

    /**
     * 微信分享返回
     *
     * @param errCode
     */
    public void wxShareResult(int errCode) {
        try {
            if (hasWechatMethod) {
                MainSDK.wechatShareResult(errCode);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * 微信支付结果
     *
     * @param errCode
     */
    public void payResultFromWechat(int errCode) {
        try {
            if (hasWechatMethod) {
                MainSDK.payResultFromWechat(errCode);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * 微信授权登陆结果
     *
     * @param code
     * @param state
     * @param errCode     返回错误码
     */
    public void authWechatRestlt(String code, String state, int errCode) {
        try {
            if (hasWechatMethod) {
                MainSDK.authWechatRestlt(code, state, errCode);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getToken() {
        UserInfoBean userInfoBean = MainSDK.getUserInfo();
        // When MainSDK has no user info this returns "" rather than null.
        return userInfoBean == null ? "" : userInfoBean.getToken();
    }

    /**
     * 获取用户的username
     *
     * @return
     */
    public String getUserName() {
        UserInfoBean userInfoBean = MainSDK.getUserInfo();
        return userInfoBean == null ? "" : userInfoBean.getUsername();
    }

    /**
     * @param activity   上下文
     * @param payInfo    支付参数
     * @param payCallBack 支付回调
     */
    public void pay(Activity activity,
                    JHPayInfo payInfo, JHPayCallBack payCallBack) {
        DeepCallBackManager.getInstance().setPayCallBack(payCallBack);

        // The pay username must equal the logged-in one. With no user info, getUserName gives "",
        // so any non-empty username is cancelled here. onPayCancel is called directly on the
        // game's callback, not through MainSDK.
        if (!payInfo.getUsername().equals(getUserName())) {
            Toast.makeText(activity, "用户信息不正确，请退出游戏重新登录!(username)", Toast.LENGTH_SHORT).show();
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
            return;
        }
        // This placeholder uses level 0, takes its role and server from payInfo, and records both
        // times in seconds. It stays in mRoleInfo, so later pays reuse it until setUserGameRole
        // replaces it.
        if (mRoleInfo == null) {
            LogUtil.e("游戏接入不规范，进入游戏未调用角色采集接口");
            mRoleInfo = new RoleInfoBean();
            mRoleInfo.setRole_type(RoleInfoBean.TYPE_LEVEL_UP);
            mRoleInfo.setRole_id(payInfo.getRoleId());
            mRoleInfo.setRole_level(0);
            mRoleInfo.setRole_name(payInfo.getRoleName());
            mRoleInfo.setServer_id(payInfo.getGameServerId());
            mRoleInfo.setServer_name(payInfo.getGameServerName());
            mRoleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000L);
            mRoleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000L);

        }

        PayOrderInfoBean orderInfoBean = new PayOrderInfoBean();
        // The amount goes through its string form: 6 becomes "6" and then 6.0f, and 6.5 becomes
        // 6.5f.
        orderInfoBean.setAmount(Float.parseFloat(payInfo.getAmount() + ""));
        orderInfoBean.setProductName(payInfo.getProductName());
        orderInfoBean.setProductDesc(payInfo.getProductDesc());
        // Fixed values: one unit, product id "1", exchange rate 0 and an empty currency name.
        orderInfoBean.setProductSum(1);
        orderInfoBean.setProductId("1");
        orderInfoBean.setExchangeRate(0);
        orderInfoBean.setCurrencyName("");
        orderInfoBean.setServerNum(payInfo.getGameServerId());
        orderInfoBean.setServerName(payInfo.getGameServerName());
        orderInfoBean.setPlayerCode(payInfo.getRoleId());
        orderInfoBean.setPlayerName(payInfo.getRoleName());
        //玩家等级
        orderInfoBean.setPlayerLevel(String.valueOf(mRoleInfo.getRole_level()));
        orderInfoBean.setOrder(payInfo.getOrderId());
        //回调参数
        orderInfoBean.setExtra(payInfo.getExtra());
        orderInfoBean.setUserName(payInfo.getUsername());

        MainSDK.pay(activity, orderInfoBean, CsdkCallBackManager.getInstance().getPayCallBack());
    }

    /**
     * 角色采集
     *
     * @param context
     * @param roleInfo
     */
    public void setUserGameRole(Context context, String userId, JHRoleInfo roleInfo) {
        // Each call builds a new bean that replaces the previous role. Both times are the current
        // time in whole seconds, e.g. 1700000000123 ms becomes 1700000000. The userId argument is
        // not used.
        mRoleInfo = new RoleInfoBean();
        mRoleInfo.setRole_type(roleInfo.getSubmitType());//用户角色类型
        mRoleInfo.setRole_id(roleInfo.getRoleId());// 角色ID
        mRoleInfo.setRole_level(roleInfo.getRoleLevel());// 角色等级
        mRoleInfo.setRole_name(roleInfo.getRoleName());// 角色名
        mRoleInfo.setServer_id(roleInfo.getServiceId());// 服务器号
        mRoleInfo.setServer_name(roleInfo.getServiceName());// 服务器名
        mRoleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000);// 角色创建时间,单位为秒
        mRoleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000);// 角色等级变化时间
        // The report needs an Activity. Any other Context keeps the role for pay and only logs,
        // as exit does.
        if (context instanceof Activity) {
            MainSDK.upRoleMsg((Activity) context, mRoleInfo);
        } else {
            LogUtil.e("请传入Activity context");
        }
    }

    /**
     * The lifecycle forwarders from here through onDestroy pass straight to MainSDK without
     * checks.
     */
    public void onPause(Activity activity) {
        MainSDK.onPause(activity);
    }

    public void onResume(Activity activity) {
        MainSDK.onResume(activity);
    }

    public void onStart(Activity activity) {
        MainSDK.onStart(activity);
    }

    public void onStop(Activity activity) {
        MainSDK.onStop(activity);
    }

    public void onRestart(Activity activity) {
        MainSDK.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        MainSDK.onDestroy(activity);
    }

    public void onBackPressed() {
        // Passes the Activity saved by login, not the current one, so nothing happens before
        // login.
        if (mActivity != null) {
            MainSDK.onBackPressed(this.mActivity);
        }
    }

    public void exit(Context context, JHExitCallBack exitCallBack) {
        // The callback is stored first. With a non-Activity context only a log line is written,
        // and MainSDK.exit is not started here.
        DeepCallBackManager.getInstance().setExitCallBack(exitCallBack);

        if (context instanceof Activity) {
            MainSDK.exit((Activity) context);
        } else {
            LogUtil.e("请传入Activity context");
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        MainSDK.onNewIntent(activity, intent);
    }

    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        try {
            // Skipped when the loaded class does not declare csdkOnAppConfigurationChanged.
            // Throwables are caught and ignored.
            if (hasApplicationConfigurationMethod) {
                MainSDK.onAppConfigurationChanged(app, newConfig);
            }
        } catch (Throwable t) {

        }

    }

    public void appAttachBaseContext(Application app, Context base) {
        try {
            // The class name is read from assets through base, while the toast uses app.
            // bindCsdkManager still runs with null after a failed load.
            if (mChannelMainInf == null) {
                mChannelMainInf = (CsdkViewInf) loadCsdkMainInfClass(base);
                if (mChannelMainInf == null) {
                    Toast.makeText(app, "CLASS_MAIN 路径错误！", Toast.LENGTH_SHORT).show();
                }
            }
            MainSDK.bindCsdkManager(mChannelMainInf);
            // Because everything is inside one try, a Throwable during the load or the bind also
            // skips onAppAttachBaseContext.
            if (hasApplicationAttachMethod) {
                MainSDK.onAppAttachBaseContext(app, base);
            }
        } catch (Throwable t) {

        }

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MainSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 反射,通过配置的CLASS_MAIN类,获取该类下的方法,可判断配置路径是否合法以及方法是否存在
     *
     * @param context
     */
    public Object loadCsdkMainInfClass(Context context) {
        Object channelMain = null;

        // Returns the cached instance when there is one, so the flags are worked out only on the
        // first successful load.
        if (mChannelMainInf != null) {
            channelMain = mChannelMainInf;
        } else {
            String channelMainClass = FileUtil.getStrConfigFassets(context, "CLASS_MAIN");

            // Only names starting with "com.lanritra" are loaded. A missing key or any other prefix
            // shows a toast and returns null, leaving all flags true.
            if (channelMainClass != null && channelMainClass.startsWith("com.lanritra")) {
                // 反射主接入
                Class<?> channelClass = null;
                try {
                    // If the class is missing, this returns null and leaves every flag unchanged.
                    channelClass = Class.forName(channelMainClass);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return channelMain;
                }

                // 判断CLASS_MAIN类中方法是否存在
                try {
                    // getDeclaredMethod finds only methods declared on this class itself, so a
                    // hook inherited from a superclass still clears its flag.
                    channelClass.getDeclaredMethod("csdkOnAppAttachBaseContext", Application.class, Context.class);
                } catch (NoSuchMethodException e) {
                    hasApplicationAttachMethod = false;
                }

                try {
                    channelClass.getDeclaredMethod("csdkAppOnCreate", Application.class);
                } catch (NoSuchMethodException e) {
                    hasApplicationCreateMethod = false;
                }

                try {
                    channelClass.getDeclaredMethod("csdkOnAppConfigurationChanged", Application.class, Configuration.class);
                } catch (NoSuchMethodException e) {
                    hasApplicationConfigurationMethod = false;
                }

                try {
                    channelClass.getDeclaredMethod("wechatShareResult", int.class);
                } catch (NoSuchMethodException e) {
                    hasWechatMethod = false;
                }

                try {
                    // newInstance needs an accessible no-argument constructor. If instantiation
                    // fails, channelMain stays null, but the flags set above remain.
                    channelMain = channelClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, "请先配置 CLASS_MAIN 路径！", Toast.LENGTH_SHORT).show();
            }
        }

        return channelMain;
    }

}
