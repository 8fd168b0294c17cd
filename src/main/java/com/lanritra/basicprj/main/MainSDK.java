/*
 * Acts as the static entry point a game calls for channel SDK work. It loads switches from asset
 * config and fields from AuthorInfoBean into shared constants, binds one CsdkViewInf, and forwards
 * login, pay, logout, account switch, exit, role upload, and Activity and Application lifecycle
 * calls to it. Most entry points first pass the Activity through changeActivity and then post
 * their work to the UI thread. Two integer fields form the state machine. ChannelSdkInit is 0
 * idle, 1 running, 2 done, or 3 failed or deferred. ChannelSdkLogin is 0 idle, 1 queued behind
 * init, 2 in progress, 3 channel success, or 4 failed. initCsdk must run before checkAndLogin,
 * because login refuses to start until ylCsdkInit has set haveOnCreate.
 */
package com.lanritra.basicprj.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanritra.basicprj.core.DefaultCsdkView;
import com.lanritra.basicprj.core.ResourceInitException;
import com.lanritra.basicprj.request.CheckLoginTask;
import com.lanritra.basicprj.request.NoticeTask;
import com.lanritra.basicprj.request.LoginFlow;
import com.lanritra.basicprj.request.BeforeLoginTask;
import com.lanritra.basicprj.request.CreateOrderTask;
import com.lanritra.basicprj.request.SubmitGameDataTask;
import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.BeforeLoginInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.dialog.DialogManager2;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.AuthorizeCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.callback.ExitCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.callback.LogoutCallBack;
import com.lanritra.basicprj.callback.PayCallBack;
import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.utils.ChannelPrefs;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.Utils;
import com.ylwl.virtualapk.YLPluginManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * describe: SDK入口
 */
public class MainSDK {
    /**
     * Holds the Activity from the most recent entry point, after conversion. Each public method
     * overwrites it. The posted Runnables read this field when they run, not the argument they
     * were given, so a later call can change which Activity an earlier posted task uses.
     */
    private static Activity mActivity = null;
    /** 渠道实例 */
    private static CsdkViewInf mCsdkInstance;
    /** 联盟渠道回调 */
    private static CallBackAll mCallBackAll;
    /** 联盟sdk资源是否初始化成功 */
    private static boolean YLSdkInit = false;
    /** 渠道sdk初始化状态 */
    private static int ChannelSdkInit = 0;
    /** 渠道sdk登录状态 */
    private static int ChannelSdkLogin = 0;
    /** 是否是第一次异常后的自动重试登录标识符 */
    private static boolean isAutoLogin = false;

    /**登录前是否响应活动生命周期方法*/
    private static boolean isActionLifemethodBeforeLogin = true;
    /**是否屏蔽渠道登出接口标记,默认不屏蔽*/
    private static boolean isIgnoreChannelLogoutInf = false;
    /**渠道初始化延后标记*/
    private static boolean isPutOffChannelInit = false;

    // ------用来标记Activity周期方法是否已调用。
    private static boolean haveOnCreate = false;
    /**
     * These two flags are set by the onStart and onResume forwarders. ylCsdkLogin only logs when
     * they are missing. haveOnCreate, set in ylCsdkInit rather than by any onCreate forwarder, is
     * the one that blocks login.
     */
    private static boolean haveOnStart = false;
    private static boolean haveOnResume = false;

    /** 标记notice是否弹过 */
    private static boolean noticeHasShow = false;
    /**标记是否开启资源转换*/
    private static boolean isOpenTransformationPlugContext = true;

    // ------公告弹窗
    public static void checkAndLogin(Activity activity) {
        // Converts the Activity before posting, so the notice dialog and the login both run
        // against the plugin-wrapped context when the transformation switch is on.
        mActivity = changeActivity(activity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NoticeBean noticeBean = UserHelper.getNoticeBean();
                // The notice shows at most once per process, and only when a notice bean exists
                // and its showWhere is 0. In every other case the code goes straight to login.
                boolean isShowNotice = noticeBean != null// 获取到公告
                        && noticeBean.getShowWhere() == 0 // 只在登录时弹
                        && !noticeHasShow; // 只显示一次

                if (isShowNotice) {
                    // The flag is set before the destroyed check. If the Activity is already
                    // destroyed, the notice counts as shown and this call starts no login.
                    noticeHasShow = true;
                    if (mActivity == null || mActivity.isDestroyed()) return;
                    DialogManager2.getInstance().showNoticeDialog(mActivity, noticeBean, new ActionCallBack() {
                        @Override
                        public void onActionResult(int action, Object dataObj) {
                            // Only action 1 from the notice dialog continues to login. Any other
                            // action leaves the login unstarted until the game calls checkAndLogin
                            // again, and then no notice is shown.
                            if (action == 1) {
                                LogUtil.i("checkAndLogin:222" + mActivity.toString());
                                ylCsdkLogin(mActivity);
                            }
                        }
                    });
                } else {
                    LogUtil.i("checkAndLogin:111" + mActivity.toString());
                    ylCsdkLogin(mActivity);
                }
            }
        });
    }

    /**
     * 启动SDK
     */
    public static void initSdk(final Activity act, AuthorInfoBean authorInfo, final AuthorizeCallBack authorizeCallBack) {

        //日志开关初始化
        ChannelConfig.logOnline = ChannelPrefs.getInstance(act).getBoolean(CsdkContants.LOG_SWITCH_ONLINE_KEY, false);
        // Both log switches come from saved preferences and default to false when nothing is
        // stored.
        ChannelConfig.logSdcardOnline = ChannelPrefs.getInstance(act).getBoolean(CsdkContants.LOG_SWITCH_SDCARD_ONLINE_KEY, false);


        //开关配置
        String plugConfig;
        //是否开启资源转换
        plugConfig = FileUtil.getStrConfigFassets(act, "IS_OPEN_TRANSFORMATION_PLUG_CONTEXT");
        // The asset value overrides the field only when it is exactly "true" or "false". Values
        // such as "TRUE", "1" or an empty string keep the current value, which defaults to true
        // for this switch.
        if (!TextUtils.isEmpty(plugConfig)) {
            if (plugConfig.equals("true") || plugConfig.equals("false")) {
                isOpenTransformationPlugContext = Boolean.parseBoolean(plugConfig);
            }
        }
        // The transformation switch above is read through the raw Activity because conversion
        // depends on it. All later asset reads and preference access go through the converted
        // Activity.
        Activity plugAct = changeActivity(act);
        //是否屏蔽渠道登出接口
        plugConfig = FileUtil.getStrConfigFassets(plugAct, "IS_IGNORE_CHANNEL_LOGOUT_INTERFACE");
        if (!TextUtils.isEmpty(plugConfig)) {
            if (plugConfig.equals("true") || plugConfig.equals("false")) {
                isIgnoreChannelLogoutInf = Boolean.parseBoolean(plugConfig);
            }
        }
        //是否延后渠道初始化操作
        plugConfig = FileUtil.getStrConfigFassets(plugAct, "IS_PUT_OFF_CHANNEL_INIT");
        if (!TextUtils.isEmpty(plugConfig)) {
            if (plugConfig.equals("true") || plugConfig.equals("false")) {
                isPutOffChannelInit = Boolean.parseBoolean(plugConfig);
            }
        }
        //渠道是否在登录前响应生命周期方法
        plugConfig = FileUtil.getStrConfigFassets(plugAct, "IS_ACTION_LIFEMETHOD_BEFORE_LOGIN");
        if (!TextUtils.isEmpty(plugConfig)) {
            if (plugConfig.equals("true") || plugConfig.equals("false")) {
                isActionLifemethodBeforeLogin = Boolean.parseBoolean(plugConfig);
            }
        }

        // 解析资源包
        try {
            // If the resource package fails to load, initialization stops here. YLSdkInit stays
            // false and the game gets onFail(-1).
            FileUtil.initResourceApk(plugAct);
        } catch (ResourceInitException e) {
            e.printStackTrace();
            YLSdkInit = false;
            authorizeCallBack.onFail(-1, "sdk初始化失败(资源包初始化失败)!");
            return;
        }

        try {
            // 获取数据
            int screenType = Integer.parseInt(authorInfo.getScreentype());
            // Boolean.parseBoolean yields true only for "true" ignoring case; null or any other
            // text gives false. Boolean.valueOf on the next line behaves the same way.
            boolean fullScreen = Boolean.parseBoolean(authorInfo.getFullScreen());
            boolean switchAco = Boolean.valueOf(authorInfo.getSwitchAco());
            String pid = authorInfo.getPid();
            String pKey = authorInfo.getpKey();
            String xINTRODUCTION = authorInfo.getIntroduction();
            String xSOURCEID = authorInfo.getSourceId();
            String xOTHER = authorInfo.getOther();

            // 获取数据-保存到CsdkContants
            CsdkContants.PID = pid;
            CsdkContants.PKEY = pKey;
            CsdkContants.FULL_SCREEN = fullScreen;
            CsdkContants.SCREEN_TYPE = screenType;
            CsdkContants.SWITCH_FUNCTION = switchAco;
            // The package name comes from the converted Activity, which can differ from the host
            // Activity's context when transformation is active.
            CsdkContants.PACKAGE_NAME = plugAct.getPackageName();
            CsdkContants.DEEP_CHANNEL = authorInfo.getDeepChannel();
            CsdkContants.DEEP_PLANT_TYPE = authorInfo.getChannelKey();

            // 按渠道标识设置渠道类型
            if ("yx116".equals(authorInfo.getChannelKey())) {
                ChannelConfig.channelType = 2;
            } else if ("xzgame".equals(authorInfo.getChannelKey())) {
                ChannelConfig.channelType = 4;
            } else if ("ylwl".equals(authorInfo.getChannelKey())) {
                ChannelConfig.channelType = 1;
            } else if ("hongxie".equals(authorInfo.getChannelKey())) {
                ChannelConfig.channelType = 3;
            } else if ("TMSDK".equals(authorInfo.getChannelKey())) {
                ChannelConfig.channelType = 5;
            } else if ("QiQuSDK".equals(authorInfo.getChannelKey())) {
                ChannelConfig.channelType = 6;
            }

            // 数据校准
            // 1.判断合法性
            // xINTRODUCTION,xSOURCEID,xOTHER 为0 或者null.
            // 2.入参无效且本地缓存有效时，使用本地缓存中的数据。
            String SINTRODUCTION = ChannelPrefs.getInstance(plugAct).getString("INTRODUCTION");
            String SOTHER = ChannelPrefs.getInstance(plugAct).getString(ChannelPrefs.channel);
            String SSOURCEID = ChannelPrefs.getInstance(plugAct).getString("SOURCEID");

            // The three values are restored together. For example, with incoming introduction "0",
            // incoming sourceId "s1", cached introduction "abc" and cached sourceId "s0", the
            // result is introduction "abc" and sourceId "s0". The incoming sourceId is discarded
            // even though it was non-empty.
            if ((TextUtils.isEmpty(xINTRODUCTION) || xINTRODUCTION.equals("0")) && // 入参为空
                    (!TextUtils.isEmpty(SINTRODUCTION) && !SINTRODUCTION.equals("0"))) {
                xINTRODUCTION = SINTRODUCTION;
                xOTHER = SOTHER;
                xSOURCEID = SSOURCEID;
            }

            // The chosen values are written back on every init, so the next launch's fallback
            // always reflects what this launch used.
            ChannelPrefs.getInstance(plugAct).putString("SOURCEID", xSOURCEID);
            ChannelPrefs.getInstance(plugAct).putString("INTRODUCTION", xINTRODUCTION);
            ChannelPrefs.getInstance(plugAct).putString(ChannelPrefs.channel, xOTHER);

            // 重新保存到CsdkContants
            CsdkContants.INTRODUCTION = xINTRODUCTION;
            CsdkContants.SOURCEID = xSOURCEID;
            CsdkContants.OTHER = xOTHER;

            // 获取公告
            NoticeTask noticeTask = new NoticeTask(plugAct);
            // YLSdkInit becomes true and onSuccess fires only once the notice request reports
            // back. Success and failure of the notice are treated the same, so init never fails
            // because of the notice.
            noticeTask.getNotice(new ActionCallBack() {
                @Override
                public void onActionResult(int action, Object dataObj) {
                    if (action == 1) {
                        LogUtil.i("authorizeCallBack.onSuccess 初始化成功-获取公告数据成功！");
                        YLSdkInit = true;
                        if (authorizeCallBack != null)
                            authorizeCallBack.onSuccess();
                    } else {
                        LogUtil.i("authorizeCallBack.onSuccess 初始化成功-获取公告数据失败！");
                        YLSdkInit = true;
                        if (authorizeCallBack != null)
                            authorizeCallBack.onSuccess();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            YLSdkInit = false;
            authorizeCallBack.onFail(-1, "数据初始化异常");
        }
    }

    /**
     * 获取当前登录用户信息
     */
    public static UserInfoBean getUserInfo() {
        return UserHelper.getUserInfo();
    }

    /**
     * 是否登录
     *
     * @return boolean
     */
    public static boolean isLogin() {
        return UserHelper.isLogin();
    }

    /**
     * Stays false until the notice callback in initSdk runs, and is set back to false by either
     * failure path there.
     */
    public static boolean isYLSdkInit() {
        return YLSdkInit;
    }

    /**
     * Returns the live map, not a copy, so setting a key to false changes forwarding at once. The
     * value is null until activityLifeMethodActList has run from onAppAttachBaseContext or from
     * one of the lifecycle forwarders.
     */
    public static HashMap<String, Boolean> getAfterInitList() {
        return mAfterInitList;
    }

    public static HashMap<String, Boolean> getBeforeInitList() {
        return mBeforeInitList;
    }

    /**
     * Goes through CsdkInstance, so with no channel bound this queries a newly built
     * DefaultCsdkView.
     */
    public static String getWXAppId() {
        return CsdkInstance().getWXAppId();
    }

    /**
     * 绑定渠道实现类
     */
    public static void bindCsdkManager(CsdkViewInf csdkInstance) {
        // The first binding wins. Later calls, including the one made inside ylCsdkInit, only log
        // and keep the existing instance.
        if (mCsdkInstance == null) {
            LogUtil.i("mCsdkInstance 对象绑定成功");
            mCsdkInstance = csdkInstance;
        } else {
            LogUtil.e("mCsdkInstance 重复绑定，原因请排查！");
        }
    }

    /**
     * 登录回调
     *
     * @param listener
     */
    public static void setLoginCallBack(LoginCallBack listener) {
        // ylCsdkLogin refuses to start without this listener. Login results from the channel and
        // from LoginFlow are delivered to it.
        mLoginCallBack = listener;
    }

    /**
     * 注销回调
     *
     * @param listener
     */
    public static void setLogoutCallBack(LogoutCallBack listener) {
        // Logout and switch-account requests stop with a toast when this is unset. Channel-pushed
        // logout and switch events are also skipped, so user data is not cleared.
        mLogoutCallBack = listener;
    }

    /**
     * 退出回调
     *
     * @param listener
     */
    public static void setExitCallBack(ExitCallBack listener) {
        // ylCsdkExit needs this listener. It is also handed to the built-in exit dialog.
        mExitCallBack = listener;
    }

    // ------用户行为信息采集
    public static void upRoleMsg(Activity activity, final RoleInfoBean roleInfoBean) {
        // Like the other UI entry points, this converts the Activity and then defers the work with
        // runOnUiThread. runOnUiThread runs the task at once if already on the UI thread,
        // otherwise it queues it.
        mActivity = changeActivity(activity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("upRoleMsg:" + mActivity.toString());
                ylCsdkUpRoleMsg(mActivity, roleInfoBean);
            }
        });
    }

    // ------登出
    public static void logout(Activity activity) {
        // Logout and account switch take the same checks and the same clearing steps. See
        // ylCsdkLogout and ylCsdkSwitch.
        mActivity = changeActivity(activity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("logout:" + mActivity.toString());
                ylCsdkLogout(mActivity);
            }
        });
    }

    public static void switchAccount(Activity activity) {
        mActivity = changeActivity(activity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("switchAccount:" + mActivity.toString());
                ylCsdkSwitch(mActivity);
            }
        });
    }

    // ------退出
    public static void exit(Activity activity) {
        mActivity = changeActivity(activity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("exit:" + mActivity.toString());
                ylCsdkExit(mActivity);
            }
        });
    }

    /**
     * Runs on the caller's thread, not through runOnUiThread. ylCsdkExit calls it after the
     * channel confirms exit.
     */
    public static void exitSDK(Activity act) {
        mActivity = changeActivity(act);
        // 退出SDK
        CsdkInstance().csdkExitFinish(mActivity);
        LogUtil.i("退出成功");
    }

    // ------支付
    public static void pay(Activity activity,
                           final PayOrderInfoBean ylPayInfo,
                           final PayCallBack callBack) {

        // The PayCallBack is stored as mPayCallBack inside ylCsdkPay, so the most recent pay call
        // decides who receives pay results.
        mActivity = changeActivity(activity);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("pay:" + mActivity.toString());
                ylCsdkPay(mActivity, ylPayInfo, callBack);
            }
        });
    }

    // ------关闭浮窗
    public static void closeFloatView(Activity activity) {
        mActivity = changeActivity(activity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The channel's float view is closed only after channel init has succeeded (state
                // 2). In any other state this posted task does nothing.
                if (ChannelSdkInit == 2) {//渠道初始化成功
                    LogUtil.i("关闭第三方悬浮窗");
                    CsdkInstance().csdkCloseFloatView(mActivity);
                }
            }
        });
    }

    // ------显示浮窗
    public static void showFloatView(Activity activity) {
        mActivity = changeActivity(activity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 渠道初始化时，会自动调用登录请求。此时用户还没登入，此时如果渠道返回用户已登陆成功，会走到该方法。
                // 但是这个时候禁止再去调用渠道的显示浮窗接口,所以需要增加这个登录状态的标识位判断。
                if (UserHelper.isLogin()) {
                    // Shows only for a logged-in user, whatever the channel init state.
                    LogUtil.i(mActivity.toString());
                    CsdkInstance().csdkShowFloatView(mActivity);
                }
            }
        });
    }

    // ------onActivityResult
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        mActivity = changeActivity(activity);
        // Unlike the list-driven forwarders, this one forwards whatever the channel init state is.
        // changeActivity returns its input when conversion throws, so the null branch runs when no
        // Activity was supplied.
        if (mActivity != null) {
            LogUtil.i("----  lifeMethod onActivityResult  ----");
            CsdkInstance().csdkOnActivityResult(mActivity, requestCode, resultCode, data);
        } else {
            LogUtil.i("----  lifeMethod onActivityResult activity is null ----");
        }
    }

    // ------onAppAttachBaseContext
    public static void onAppAttachBaseContext(Application app, Context base) {
        // Builds both lifecycle maps early so the lifecycle forwarders find them ready. At this
        // point the transformation switch usually still holds its default of true, because initSdk
        // and initCsdk read the asset override later.
        Application application = app;
        Context context = base;
        activityLifeMethodActList();

        //资源替换
        try {
            // Both the Application and the base Context are converted here. changeApplication
            // cannot be reused because it handles only the Application. Any Throwable leaves the
            // original objects in place.
            if (isOpenTransformationPlugContext) {
                Application resetApplication = YLPluginManager.resetApplcation(application);
                Context resetContext = YLPluginManager.resetContext(context);
                application = resetApplication;
                context = resetContext;
            }
        } catch (Throwable e) {
        }
        // The log and the channel's attach callback receive the converted objects when conversion
        // succeeded.
        LogUtil.initLog(application);
        CsdkInstance().csdkOnAppAttachBaseContext(application, context);
    }

    // ------onAppConfigurationChanged
    public static void onAppConfigurationChanged(Application app, Configuration newConfig) {
        // The Application is converted on every call, so the channel always sees the wrapped
        // instance when the switch is on.
        CsdkInstance().csdkOnAppConfigurationChanged(changeApplication(app), newConfig);
    }

    // ------onAppOnCreate

    public static void onAppOnCreate(Application app) {
        CsdkInstance().csdkAppOnCreate(changeApplication(app));
    }

    public static void loginWechatRestlt(String code, String state, int resultCode) {
        // Hands the WeChat login result straight to the channel, with no state or thread handling
        // here.
        CsdkInstance().loginWechatRestlt(code, state, resultCode);
    }

    // ------微信支付结果处理
    public static void payResultFromWechat(int code) {
        CsdkInstance().payResultFromWechat(code);
    }

    // ------onBackPressed
    public static void onBackPressed(Activity activity) {
        mActivity = changeActivity(activity);

        // Back presses reach the channel only after channel init has succeeded. Before that, and
        // after a failed init, they are only logged.
        if (mActivity != null && ChannelSdkInit == 2) {
            LogUtil.i("----  lifeMethod onBackPressed  ----");
            CsdkInstance().csdkOnBackPressed(mActivity);
        } else {
            LogUtil.i("----  lifeMethod onBackPressed activity is null ----ChannelSdkInit:" + ChannelSdkInit);
        }
    }

    // ------onConfigurationChanged
    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        mActivity = changeActivity(activity);

        if (mActivity != null) {
            LogUtil.i("----  lifeMethod onConfigurationChanged  ----");
            CsdkInstance().csdkOnConfigurationChanged(mActivity, newConfig);
        } else {
            LogUtil.i("----  lifeMethod onConfigurationChanged activity is null ----");
        }
    }

    // ------OnDestroy
    public static void onDestroy(Activity activity) {

        mActivity = changeActivity(activity);



        // Both maps are built together by activityLifeMethodActList, so checking both for null
        // covers the case where neither onAppAttachBaseContext nor any other forwarder has built
        // them yet.
        if (mBeforeInitList==null&&mAfterInitList ==null) {
            activityLifeMethodActList();
        }

        // 初始化成功
        if (ChannelSdkInit == 2) {
            // After init succeeds, forwarding follows mAfterInitList. In init states 0, 1 and 3 it
            // follows mBeforeInitList, and onPause, onStop and onDestroy also require
            // isActionLifemethodBeforeLogin. onStart, onRestart and onResume ignore that flag.
            if (mActivity != null && mAfterInitList.get("onDestroy")) {
                LogUtil.i("----  lifeMethod onDestroy  ----");
                CsdkInstance().csdkOnDestroy(mActivity);
            } else {
                LogUtil.i("---- act lifeMethod onDestroy fail:"
                        + ChannelSdkInit + "-" + mActivity+"-"+mBeforeInitList.get("onDestroy")+"-"+isActionLifemethodBeforeLogin);
            }
        } else {
            // 初始化 失败
            if (mActivity != null && mBeforeInitList.get("onDestroy") && isActionLifemethodBeforeLogin) {
                LogUtil.i("----  lifeMethod onDestroy  ----");
                CsdkInstance().csdkOnDestroy(mActivity);
            } else {
                LogUtil.i("---- act lifeMethod onDestroy fail:"
                        + ChannelSdkInit + "-" + mActivity + "-" + mBeforeInitList.get("onDestroy") + "-" + isActionLifemethodBeforeLogin);
            }
        }
    }

    // ------OnNewIntent
    public static void onNewIntent(Activity activity, Intent intent) {
        mActivity = changeActivity(activity);
        if (mActivity != null) {
            LogUtil.i("----  lifeMethod onNewIntent  ----");
            CsdkInstance().csdkOnNewIntent(mActivity, intent);
        } else {
            LogUtil.i("----  lifeMethod onNewIntent activity is null ----");
        }
    }

    // ------OnPause
    public static void onPause(Activity activity) {
        mActivity = changeActivity(activity);

        if (mBeforeInitList==null&&mAfterInitList ==null) {
            activityLifeMethodActList();
        }

        // 初始化成功
        if (ChannelSdkInit == 2) {
            // Asks for the float view to close before forwarding pause. closeFloatView posts its
            // work and only acts in init state 2, so the channel's onPause runs first and the
            // close follows on the UI thread.
            if (mActivity != null && mAfterInitList.get("onPause")) {
                LogUtil.i("----  lifeMethod onPause  ----");
                closeFloatView(mActivity);
                CsdkInstance().csdkOnPause(mActivity);
            } else {
                LogUtil.i("---- act lifeMethod onPause fail:"
                        + ChannelSdkInit + "-" + mActivity+"-"+mBeforeInitList.get("onPause")+"-"+isActionLifemethodBeforeLogin);
            }
        } else {
            // 初始化 失败
        if (mActivity != null && mBeforeInitList.get("onPause")&&isActionLifemethodBeforeLogin) {
            LogUtil.i("----  lifeMethod onPause  ----");
            // In this branch the init state is not 2, so the close task posted here does nothing
            // unless init finishes before it runs.
            closeFloatView(mActivity);
            CsdkInstance().csdkOnPause(mActivity);
        } else {
            LogUtil.i("---- act lifeMethod onPause fail:"
                        + ChannelSdkInit + "-" + mActivity + "-" + mBeforeInitList.get("onPause") + "-" + isActionLifemethodBeforeLogin);
            }
        }
    }

    // ------onRequestPermissionsResult
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mActivity = changeActivity(activity);

        if (mActivity != null) {
            LogUtil.i("----  lifeMethod onRequestPermissionsResult  ----");
            CsdkInstance().csdkOnRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
        } else {
            LogUtil.i("----  lifeMethod onRequestPermissionsResult activity is null ----");
        }
    }

    // ------OnRestart
    public static void onRestart(Activity activity) {
        mActivity = changeActivity(activity);

        if (mBeforeInitList==null&&mAfterInitList ==null) {
            activityLifeMethodActList();
        }

        // 初始化成功
        if (ChannelSdkInit == 2) {
            // Restart forwarding checks only the map entry, not isActionLifemethodBeforeLogin, in
            // both branches.
            if (mActivity != null && mAfterInitList.get("onRestart")) {
                LogUtil.i("----  lifeMethod onRestart  ----");
                CsdkInstance().csdkOnRestart(mActivity);
            } else {
                LogUtil.i("---- act lifeMethod onRestart fail:"
                        + ChannelSdkInit + "-" + mActivity+"-"+mBeforeInitList.get("onRestart"));
            }
        } else {
            // 初始化 失败
        if (mActivity != null && mBeforeInitList.get("onRestart")) {
            LogUtil.i("----  lifeMethod onRestart  ----");
            CsdkInstance().csdkOnRestart(mActivity);
        } else {
            LogUtil.i("---- act lifeMethod onRestart fail:"
                        + ChannelSdkInit + "-" + mActivity + "-" + mBeforeInitList.get("onRestart"));
        }
        }
    }

    // ------OnResume
    public static void onResume(Activity activity) {
        // Marked before any check, so a resume counts for the login diagnostics even when it is
        // not forwarded.
        haveOnResume = true;
        mActivity = changeActivity(activity);


        if (mBeforeInitList==null&&mAfterInitList ==null) {
            activityLifeMethodActList();
        }

        // 初始化成功
        if (ChannelSdkInit == 2) {
            if (mActivity != null && mAfterInitList.get("onResume")) {
                LogUtil.i("----  lifeMethod onResume  ----");
                // showFloatView posts its work and shows only for a logged-in user. The channel's
                // onResume is called first, in this thread.
                showFloatView(mActivity);
                CsdkInstance().csdkOnResume(mActivity);
            } else {
                LogUtil.i("---- act lifeMethod onResume fail:"
                        + ChannelSdkInit + "-" + mActivity+"-"+mBeforeInitList.get("onResume"));
            }
        } else {
            // 初始化 失败
        if (mActivity != null && mBeforeInitList.get("onResume")) {
            LogUtil.i("----  lifeMethod onResume  ----");
            // The float view is requested here as well. Its own login check, not the init state,
            // decides whether anything appears.
            showFloatView(mActivity);
            CsdkInstance().csdkOnResume(mActivity);
        } else {
            LogUtil.i("---- act lifeMethod onResume fail:"
                        + ChannelSdkInit + "-" + mActivity + "-" + mBeforeInitList.get("onResume"));
            }
        }
    }

    // ------OnStart
    public static void onStart(Activity activity) {
        // Marked as called even when the map or init state keeps the call from being forwarded.
        haveOnStart = true;
        mActivity = changeActivity(activity);

        if (mBeforeInitList==null&&mAfterInitList ==null) {
            activityLifeMethodActList();
        }

        // 初始化成功
        if (ChannelSdkInit == 2) {
            if (mActivity != null && mAfterInitList.get("onStart")) {
                LogUtil.i("----  lifeMethod onStart  ----");
                CsdkInstance().csdkOnStart(mActivity);
            } else {
                LogUtil.i("---- act lifeMethod onStart fail:"
                        + ChannelSdkInit + "-" + mActivity +"-"+mBeforeInitList.get("onStart"));
            }
        } else {
            // 初始化 失败
        if (mActivity != null && mBeforeInitList.get("onStart")) {
            LogUtil.i("----  lifeMethod onStart  ----");
            CsdkInstance().csdkOnStart(mActivity);
        } else {
            LogUtil.i("---- act lifeMethod onStart fail:"
                        + ChannelSdkInit + "-" + mActivity + "-" + mBeforeInitList.get("onStart"));
            }
        }
    }

    // ------OnStop
    public static void onStop(Activity activity) {
        mActivity = changeActivity(activity);

        if (mBeforeInitList==null&&mAfterInitList ==null) {
            activityLifeMethodActList();
        }

        // 初始化成功
        if (ChannelSdkInit == 2) {
            if (mActivity != null && mAfterInitList.get("onStop")) {
                LogUtil.i("----  lifeMethod onStop  ----");
                // After init succeeds, onStop follows only the after-init map entry, so a channel
                // that has finished init always receives it unless that entry is false.
                CsdkInstance().csdkOnStop(mActivity);
            } else {
                LogUtil.i("---- act lifeMethod onStop fail:"
                        + ChannelSdkInit + "-" + mActivity+"-"+mBeforeInitList.get("onStop")+"-"+isActionLifemethodBeforeLogin);
            }
        } else {
            // 初始化失败
        if (mActivity != null && mBeforeInitList.get("onStop")&&isActionLifemethodBeforeLogin) {
            LogUtil.i("----  lifeMethod onStop  ----");
            CsdkInstance().csdkOnStop(mActivity);
        } else {
            LogUtil.i("---- act lifeMethod onStop fail:"
                        + ChannelSdkInit + "-" + mActivity + "-" + mBeforeInitList.get("onStop") + "-" + isActionLifemethodBeforeLogin);
            }
        }
    }

    // ------分享回调
    public static void wechatShareResult(int type) {
        // Passes the share result type straight to the channel.
        CsdkInstance().wechatShareResult(type);
    }

    // ----------------------- LogicMethod --------------------------------------------------------------

    /**
     * 获取渠道实例
     */
    private static CsdkViewInf CsdkInstance() {
        // 如果渠道实例 是空的话。 避免程序挂掉。需要引入默认实现,提高程序稳定性。
        CsdkViewInf csdkInstance = mCsdkInstance;
        // When no channel is bound, a fresh DefaultCsdkView is built on every call and never
        // stored. mCsdkInstance stays null, so a later bindCsdkManager or initCsdk can still bind
        // the real channel.
        if (csdkInstance == null) {
            LogUtil.e("----  mCsdkInstance 对象为空，请排查问题！  ----");
            csdkInstance = new DefaultCsdkView();
        }
        return csdkInstance;
    }

    /**
     * 初始化渠道SDK
     */
    public static void initCsdk(Activity activity, CsdkViewInf csdkClass) {

        String plugConfig;
        // Reads the transformation switch from the raw Activity, so conversion is set correctly
        // even when initSdk has not run yet.
        plugConfig = FileUtil.getStrConfigFassets(activity, "IS_OPEN_TRANSFORMATION_PLUG_CONTEXT");
        if (!TextUtils.isEmpty(plugConfig)) {
            if (plugConfig.equals("true") || plugConfig.equals("false")) {
                isOpenTransformationPlugContext = Boolean.parseBoolean(plugConfig);
            }
        }

        mActivity = changeActivity(activity);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("initCsdk:" + mActivity.toString());
                // The channel class goes through the same first-bind-wins rule as bindCsdkManager.
                // If an instance is already bound, csdkClass is ignored.
                ylCsdkInit(mActivity, csdkClass);
            }
        });
    }

    /**渠道初始化前是否启用Activity生命周期*/
    public static HashMap<String, Boolean> mBeforeInitList = null;
    /**渠道初始化后是否启用Activity生命周期*/
    public static HashMap<String, Boolean> mAfterInitList = null;
    /**
     * 控制生命周期执行列表
     */
    private static void activityLifeMethodActList() {
        // Each map is built only once and only when still null, so changes made through
        // getBeforeInitList or getAfterInitList are kept. The keys must match the exact strings
        // the forwarders look up.
        if (mBeforeInitList == null) {
            mBeforeInitList = new HashMap<>();
            //需要执行的key为true
            mBeforeInitList.put("onStart", true);
            mBeforeInitList.put("onRestart", true);
            mBeforeInitList.put("onResume", true);
            mBeforeInitList.put("onPause", true);
            mBeforeInitList.put("onStop", true);
            mBeforeInitList.put("onDestroy", true);
        }
        if (mAfterInitList == null) {
            mAfterInitList = new HashMap<>();
            //需要执行的key为true
            mAfterInitList.put("onStart", true);
            mAfterInitList.put("onRestart", true);
            mAfterInitList.put("onResume", true);
            mAfterInitList.put("onPause", true);
            mAfterInitList.put("onStop", true);
            mAfterInitList.put("onDestroy", true);
        }
    }

    /**
     * 全局监听类
     */
    private static LoginCallBack mLoginCallBack;
    /**
     * mPayCallBack is replaced on every pay call and read by both the CallBackAll pay events and
     * the per-order pay callback, so a newer pay call takes over the older one's results.
     */
    private static PayCallBack mPayCallBack;
    private static ExitCallBack mExitCallBack;
    private static LogoutCallBack mLogoutCallBack;


    /**
     * Falls back to the unconverted Application when the switch is off or conversion throws.
     */
    private static Application changeApplication(Application application) {
        try {
            if (isOpenTransformationPlugContext) {
                application = YLPluginManager.resetApplcation(application);
            }
        } catch (Throwable e) {
        }
        return application;
    }

    /**
     * Falls back to the unconverted Activity when the switch is off or YLPluginManager throws.
     * Callers cannot tell whether conversion happened.
     */
    private static Activity changeActivity(Activity activity) {
        try {
            if (isOpenTransformationPlugContext) {
                activity = YLPluginManager.resetActivity(activity);
            }
        } catch (Throwable e) {
        }
        return activity;
    }

    // ------公共功能

    /**
     * 联盟退出逻辑
     *
     * @param activity
     */
    private static void ylCsdkExit(final Activity activity) {
        Utils.darkSwitchMenuOfLog(activity);
        // Without an exit listener the channel exit is never requested, so the game cannot be told
        // about the outcome.
        if (mExitCallBack == null) {
            Toast.makeText(activity, "请先设置退出回调！", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.i("开始退出");
        CsdkInstance().csdkExit(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int action, Object dataObj) {
                // 渠道无退出界面时显示自带的退出弹窗
                if (action == 5 && activity != null && !activity.isDestroyed()) {
                    DialogManager2.getInstance().showExitDialog(activity, mExitCallBack);
                    return;
                }
                // Action 1 means the channel confirmed exit. User data is cleared, then the
                // channel's exit finish runs, then the game is notified. Actions other than 1 and
                // 5 are ignored.
                if (action == 1) {
                    UserHelper.clearUserMsg();
                    UserHelper.clearServerUserMsg();
                    exitSDK(activity);
                    mExitCallBack.exitSuccess();
                }
            }
        });
    }

    /**
     * 初始化联盟渠道逻辑
     *
     * @param activity
     * @param csdkClass
     */
    private static void ylCsdkInit(final Activity activity, final CsdkViewInf csdkClass) {
        Log.i(LogUtil.TAG, "init log from csdkInit - 2020202020");
        // 绑定渠道实现类类
        if (mCsdkInstance == null) {
            LogUtil.i("mCsdkInstance 对象绑定成功");
            mCsdkInstance = csdkClass;
        } else {
            LogUtil.e("mCsdkInstance 重复绑定，原因请排查！");
        }

        // 创建回调
        mCallBackAll = new CallBackAll() {
            @Override
            public void authFail(int vCode, String eMsg) {
                LogUtil.i("渠道初始化失败:" + eMsg);
                // After a failed init, the game hears about it only if a login was queued (state
                // 1). That login becomes state 4 and is reported as failed. With nothing queued,
                // the failure stays internal, and the next login retries init.
                ChannelSdkInit = 3;
                // 失败回调
                if (mLoginCallBack != null ) {
                    if (ChannelSdkLogin == 1) {//渠道正在排队登录，通知登录回调阻塞解除
                        LogUtil.e("fail:渠道登录失败:渠道未初始化成功无法登录");
                        ChannelSdkLogin = 4;
                        mLoginCallBack.loginFaild(0, "fail:渠道登录失败:渠道未初始化成功无法登录");
                    }
                }
            }

            @Override
            public void authSuccess() {
                LogUtil.i("渠道初始化成功");
                ChannelSdkInit = 2;
                // 增加自动登录
                if (isAutoLogin) {
                    ylCsdkLogin(activity);
                }

                //登录等待
                if (ChannelSdkLogin == 1) {
                    ChannelSdkLogin = 2;
                    LogUtil.i("渠道初始化成功，渠道登录接触阻塞状态，进入登陆中，并继续登录");
                    ylCsdkLogin(activity);
                }
            }

            @Override
            public void payCancel() {
                LogUtil.i("取消支付");
                if (mPayCallBack != null) {
                    mPayCallBack.payCancel();
                }
            }

            @Override
            public void payFail(int vCode, String eMsg) {
                LogUtil.i("支付失败:" + eMsg);
                if (mPayCallBack != null) {
                    mPayCallBack.payFail(0, "fail:渠道支付失败:" + eMsg);
                }
            }

            @Override
            public void paySuccess(String orderDesc) {
                LogUtil.i("支付成功");
                if (mPayCallBack != null) {
                    mPayCallBack.paySuccess("success");
                }
            }

            @Override
            public void payChecking() {
                LogUtil.i("支付结果检测中");
                if (mPayCallBack != null) {
                    mPayCallBack.payChecking();
                }
            }

            @Override
            public void loginSuccess(Object loginBean) {
                // Handles a login pushed by the channel outside a csdkLogin call. It takes the
                // same path as a per-call login success.
                ChannelSdkLogin = 3;
                // loginBean must be a CsdkLoginBean; anything else throws ClassCastException.
                CsdkLoginBean csdkLoginBean = (CsdkLoginBean) loginBean;
                loginForResultSuccess(csdkLoginBean, activity);
            }

            @Override
            public void loginFaild(int vCode, String eMsg) {
                LogUtil.i("登录失败:code=" + vCode + ";errorMsg=" + eMsg);
                // State 4 means the login failed. Any later login starts over from ylCsdkLogin.
                ChannelSdkLogin = 4;
                if (mLoginCallBack != null) {
                    mLoginCallBack.loginFaild(0, "fail:渠道登录失败：" + eMsg);
                }
            }

            @Override
            public void loginCancel() {
                LogUtil.i("取消登录");
                // A cancelled login goes back to idle (0), the same state as after logout.
                ChannelSdkLogin = 0;
                if (mLoginCallBack != null) {
                    mLoginCallBack.loginCancel();
                }
            }

            @Override
            public void logoutSuccess() {
                LogUtil.i("账号注销成功");
                if (mLogoutCallBack != null) {
                    // Login state, the float view and stored user data are reset only when a
                    // logout listener is set. Without one, a channel-pushed logout is only logged.
                    ChannelSdkLogin = 0;
                    closeFloatView(activity);//关闭悬浮
                    UserHelper.clearUserMsg(); // 更新用户信息
                    UserHelper.clearServerUserMsg();
                    mLogoutCallBack.logoutSuccess();
                }
            }

            @Override
            public void logoutCancel() {
                LogUtil.i("取消账号注册");
                if (mLogoutCallBack != null) {
                    mLogoutCallBack.logoutCancel();
                }
            }

            @Override
            public void logoutFaild(int vCode, String eMsg) {
                LogUtil.i("账号注销失败:code=" + vCode + ";errorMsg=" + eMsg);
                if (mLogoutCallBack != null) {
                    mLogoutCallBack.logoutFaild(0, "fail:渠道注销失败:" + eMsg);
                }
            }

            @Override
            public void switchAccountSuccess() {
                LogUtil.i("账号切换成功");
                if (mLogoutCallBack != null) {
                    // Same reset as logoutSuccess, reported as an account switch, and likewise
                    // skipped when no logout listener is set.
                    ChannelSdkLogin = 0;
                    closeFloatView(activity);//关闭悬浮
                    UserHelper.clearUserMsg(); // 数据更新；
                    UserHelper.clearServerUserMsg();
                    mLogoutCallBack.switchAccountSuccess();
                }
            }

            @Override
            public void switchAccountCancel() {
                LogUtil.i("取消切换注册");
                if (mLogoutCallBack != null) {
                    mLogoutCallBack.switchAccountCancel();
                }
            }

            @Override
            public void switchAccountFaild(int vCode, String eMsg) {
                LogUtil.i("账号切换失败:code=" + vCode + ";errorMsg=" + eMsg);
                if (mLogoutCallBack != null) {
                    mLogoutCallBack.switchAccountFaild(0, "fail：渠道账号切换失败:" + eMsg);
                }
            }

            @Override
            public void exit() {
                LogUtil.i("退出应用");
                if (mExitCallBack != null) {
                    mExitCallBack.exitSuccess();
                }
            }

            @Override
            public void exitCancel() {
                LogUtil.i("取消退出应用");
                if (mExitCallBack != null) {
                    mExitCallBack.exitCancel();
                }
            }

            @Override
            public void exitFail(int vCode, String eMsg) {
                LogUtil.i("退出应用失败:code=" + vCode + ";errorMsg=" + eMsg);
                if (mExitCallBack != null) {
                    // Exit failures keep the channel's own code and message, while login, logout
                    // and pay failures are reported with code 0.
                    mExitCallBack.exitFail(vCode, eMsg);
                }
            }

        };
        // 开始渠道的初始化
        LogUtil.i("开始渠道初始化");
        // Lets ylCsdkLogin proceed. It is set whether or not channel init is deferred.
        haveOnCreate = true;

        //初始化延迟（开关可控）
        if (!isPutOffChannelInit) {
            // Init state 1 makes any login that arrives before authSuccess or authFail wait in
            // ylCsdkLogin.
            ChannelSdkInit = 1;
            CsdkInstance().csdkInit(activity, mCallBackAll);
        } else {//走缺省逻辑
            // Deferred init is recorded as a failure (state 3). No login is queued yet, so
            // authFail tells the game nothing, and the first login then takes the retry path,
            // which is where channel init actually runs.
            ChannelSdkInit = 3;
            mCallBackAll.authFail(-1, "延后初始化");
        }

    }

    /**
     * 联盟渠道登录
     *
     * @param activity
     */
    private static void ylCsdkLogin(final Activity activity) {

        // This check comes before the listener and onCreate checks, so a parked login is validated
        // only when authSuccess resumes it.
        if (ChannelSdkInit == 1) {//渠道正在初始化， 则阻塞登录请求
            ChannelSdkLogin = 1;
            LogUtil.i("收到登录请求，但由于渠道未初始化成功，进入登录阻塞中，初始化成功后继续登录");
            return;
        }

        // 判断 onCreate 是否已经执行。
        if (haveOnCreate != true) {
            Toast.makeText(activity, "未检测到OnCreate接入！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 判断 onStart 是否已经执行。
        if (haveOnStart != true) {
            LogUtil.i("未检测到onStart接入");
        }
        // 判断 onResume 是否已经执行。
        if (haveOnResume != true) {
            LogUtil.i("未检测到onResume接入");
        }

        // The login listener must exist before any channel login starts, because every later
        // result is delivered through it.
        if (mLoginCallBack == null) {
            Toast.makeText(activity, "请先设置登陆回调监听！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 渠道初始化失败时重试初始化。
        if (ChannelSdkInit == 3) {
            // The login waits for the retried init (state 1), so a second failure reaches the
            // game through authFail.
            isAutoLogin = true;
            ChannelSdkLogin = 1;
            LogUtil.e("资源初始化失败，重新请求渠道初始化");
            ChannelSdkInit = 1;
            CsdkInstance().csdkInit(activity, mCallBackAll);
        } else {
            // Reaching here means init state 2. ylCsdkInit leaves the state at 1 or 3, both
            // handled above, and only authSuccess sets 2.
            isAutoLogin = false;
            LogUtil.i("开始渠道登录");
            ChannelSdkLogin = 2;
            CsdkInstance().csdkLogin(activity, new ActionCallBack() {
                @Override
                public void onActionResult(int action, Object dataObj) {
                    // Action 1 carries a CsdkLoginBean. Action 2 carries failure data, whose text
                    // is passed on. Other actions leave the login state at 2 and tell the game
                    // nothing.
                    if ( action == 1) {
                        ChannelSdkLogin = 3;
                        CsdkLoginBean csdkLoginBean = (CsdkLoginBean) dataObj;
                        loginForResultSuccess(csdkLoginBean, activity);
                    } else if (action == 2) {
                        LogUtil.i("渠道登录失败:" + dataObj.toString());
                        ChannelSdkLogin = 4;
                        if (mLoginCallBack != null) {
                            mLoginCallBack.loginFaild(0, "fail:渠道登录失败:" + dataObj.toString());
                        }
                    }
                }
            });
        }
    }

    private static void loginForResultSuccess(CsdkLoginBean obj, Activity activity) {
        // A successful channel login switches before-init forwarding of onPause, onStop and
        // onDestroy back on.
        isActionLifemethodBeforeLogin = true;//继续允许其他周期执行

        // The login time defaults to the current epoch milliseconds and is replaced by the
        // channel's time when the channel supplies a non-empty one.
        String loginTime = String.valueOf(System.currentTimeMillis());
        if (!TextUtils.isEmpty(obj.getLogintime())) {
            loginTime = obj.getLogintime();
        }
        // Some channels need a server round trip to turn their login message into a UID before the
        // combined login. Others hand over an openId that is used directly.
        if (obj.isNeedGetUid()) {
            LogUtil.i("渠道登陆成功，准备获取UID:" + obj.toString());
            // Copied into a variable that is not reassigned so the anonymous callback can capture
            // it. loginTime itself is reassigned above.
            String finalLoginTimeLongStr = loginTime;
            BeforeLoginTask beforeLoginTask = new BeforeLoginTask(activity);
            beforeLoginTask.beforeLogin(obj.getGetUidMsg(), new ActionCallBack() {
                @Override
                public void onActionResult(int action, Object dataObj) {
                    // A failed UID request or a null bean fails the login. mLoginCallBack must
                    // be non-null on both paths.
                    if (action == 1) {
                        BeforeLoginInfoBean beforeLoginInfoBean = (BeforeLoginInfoBean) dataObj;
                        if (beforeLoginInfoBean == null) {
                            mLoginCallBack.loginFaild(-1, "渠道UID获取失败！");
                        } else {

                            // The server user data is stored before the UID is chosen, so it is
                            // saved even if both UID fields turn out to be null.
                            UserHelper.setServerUserInfo(beforeLoginInfoBean); // 包装用户数据
                            // 针对不同的渠道获取不同的uid字段。

                            String uid = beforeLoginInfoBean.getUserId();
                            // 如果一个为空，则去取另外一个字段。
                            if (uid == null) {
                                // userId is preferred, and uid is used only when userId is null.
                                // An empty-string userId is kept as is.
                                if (beforeLoginInfoBean.getUid() != null) {
                                    uid = beforeLoginInfoBean.getUid();
                                }
                            }

                            if( uid == null ){
                                // A missing UID only shows a toast. LoginFlow still runs with a
                                // null uid, and its outcome reaches the game through
                                // mLoginCallBack.
                                Toast.makeText(activity, "uid is null", Toast.LENGTH_SHORT).show();
                            }

                            LogUtil.i("获取UID成功3:userId=" + uid);
                            LoginFlow loginFlow = new LoginFlow(activity, mLoginCallBack);
                            // The channel token and the chosen login time go with the UID.
                            // LoginFlow reports the final result straight to mLoginCallBack.
                            loginFlow.login(uid, obj.getToken(), finalLoginTimeLongStr);
                        }
                    } else {
                        mLoginCallBack.loginFaild(-1, "渠道UID获取失败！");
                    }
                }
            });
        } else {
            LogUtil.i("渠道登陆成功，准备聚合登录:" + obj.toString());

            LoginFlow loginFlow = new LoginFlow(activity, mLoginCallBack);
            // Concatenating with "" turns any openId type into a String, so a null openId becomes
            // the text "null".
            loginFlow.login(obj.getOpenId() + "", obj.getToken(), loginTime);//openId
        }
    }

    /**
     * 微信授权登录结果
     * @param code
     * @param state
     * @param resultCode
     */
    public static void authWechatRestlt(String code,String state,int resultCode){
        // Passes the WeChat authorization result straight to the channel.
        CsdkInstance().authWechatRestlt(code,state,resultCode);
    }

    /**
     * 校验登录状态
     * @param context
     */
    public static void checkLogin(final Context context,String token){
        CheckLoginTask checkLoginTask=new CheckLoginTask(context);
        // Checks the token against the stored PID. The result is only shown as a toast and logged,
        // and nothing is stored. A failure casts dataObj to String for the log.
        checkLoginTask.checkLogin(CsdkContants.PID, token, new ActionCallBack() {
            @Override
            public void onActionResult(int action, Object dataObj) {
                if (action==1){
                    LogUtil.e("登录验证成功！");
                    if (context!=null){
                        Toast.makeText(context,"登录验证成功！",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    LogUtil.e("登录验证失败！-->"+(String)dataObj);
                    if (context!=null){
                        Toast.makeText(context,"登录验证失败！",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private static void ylCsdkLogout(final Activity activity) {

        // Both checks stop with a toast before any state changes, so logging out without a
        // listener or a logged-in user has no effect.
        if (mLogoutCallBack == null) {
            Toast.makeText(activity, "请先设置注销回调！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!UserHelper.isLogin()) {
            Toast.makeText(activity, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }

        //当设置了该标志位则走自己的退出逻辑
        if (isIgnoreChannelLogoutInf) {
            LogUtil.i("账号注销成功-不经过渠道");
            ChannelSdkLogin = 0;
            closeFloatView(activity);//关闭悬浮
            UserHelper.clearUserMsg(); // 更新用户信息
            UserHelper.clearServerUserMsg();
            mLogoutCallBack.logoutSuccess();
        } else {//当为默认值的时候走渠道的退出逻辑
            LogUtil.i("开始渠道账号注销");
            CsdkInstance().csdkLogout(activity, new ActionCallBack() {
                @Override
                public void onActionResult(int action, Object dataObj) {
                    // Actions 1, 2 and 3 mean success, failure and cancel. User data is cleared
                    // only on success and only when a logout listener is still set. Other actions
                    // are ignored.
                    if (action == 1 && mLogoutCallBack != null) {
                        LogUtil.i("账号注销成功-经过渠道");
                        ChannelSdkLogin = 0;
                        closeFloatView(activity);//关闭悬浮
                        UserHelper.clearUserMsg(); // 更新用户信息
                        UserHelper.clearServerUserMsg();
                        mLogoutCallBack.logoutSuccess();
                    } else if (action == 2 && mLogoutCallBack != null) {
                        LogUtil.i("账号注销失败:" + dataObj.toString());
                        mLogoutCallBack.logoutFaild(0, "fail:渠道注销失败:" + dataObj.toString());
                    } else if (action == 3 && mLogoutCallBack != null) {
                        LogUtil.i("取消账号注销");
                        mLogoutCallBack.logoutCancel();
                    }
                }
            });
        }
    }

    private static void ylCsdkSwitch(final Activity activity) {
        if (mLogoutCallBack == null) {
            Toast.makeText(activity, "请先设置注销回调！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!UserHelper.isLogin()) {
            Toast.makeText(activity, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }

        //当设置了该标志位则走自己的退出逻辑
        if (isIgnoreChannelLogoutInf) {
            LogUtil.i("账号切换成功-不经过渠道");
            ChannelSdkLogin = 0;
            closeFloatView(activity);//关闭悬浮
            UserHelper.clearUserMsg(); // 更新用户信息
            UserHelper.clearServerUserMsg();
            mLogoutCallBack.switchAccountSuccess();
        } else {//当为默认值的时候走渠道的退出逻辑
            LogUtil.i("开始渠道切换账号");
            CsdkInstance().csdkSwitchAccount(activity, new ActionCallBack() {
                @Override
                public void onActionResult(int action, Object dataObj) {
                    // Uses the same action codes as logout. A successful switch resets the login
                    // state to 0 so the game can start a new login.
                    if (action == 1 && mLogoutCallBack != null) {
                        LogUtil.i("账号切换成功-经过渠道");
                        ChannelSdkLogin = 0;
                        closeFloatView(activity);//关闭悬浮
                        UserHelper.clearUserMsg(); // 更新用户信息
                        UserHelper.clearServerUserMsg();
                        mLogoutCallBack.switchAccountSuccess();
                    } else if (action == 2 && mLogoutCallBack != null) {
                        LogUtil.i("账号切换失败:" + dataObj.toString());
                        mLogoutCallBack.switchAccountFaild(0, "fail:渠道账号切换失败:" + dataObj.toString());
                    } else if (action == 3 && mLogoutCallBack != null) {
                        LogUtil.i("取消切换注销");
                        mLogoutCallBack.switchAccountCancel();
                    }
                }
            });
        }
    }

    private static void ylCsdkPay(final Activity activity, final
    PayOrderInfoBean ylPayInfo, PayCallBack callBack) {

        // Stored before the login check, so even a refused pay replaces the previous pay listener.
        mPayCallBack = callBack;

        if (!UserHelper.isLogin()) {
            Toast.makeText(activity, "请先登录！", Toast.LENGTH_SHORT).show();
            // Dismisses any message dialog still open, because the order-creation dialog below is
            // not shown on this path.
            DialogManager2.getInstance().dismissMessageDialog();
            return;
        }

        //创建订单开始支付逻辑
        if (activity != null && !activity.isDestroyed())
            DialogManager2.getInstance().showMessageDialog(activity, "创建订单中...");
        else LogUtil.e("pay activity is destroyed !");

        CreateOrderTask createOrderTask = new CreateOrderTask(activity);

        createOrderTask.createOrder(ylPayInfo, new ActionCallBack() {
            @Override
            public void onActionResult(int action, Object dataObj) {

                // Action 1 carries the server order response, which is passed to the channel
                // together with the game's order info. The channel reports 1 success, 2 failure, 3
                // cancel and 4 checking.
                if (action == 1) {
                    DeepCreateResponse deepCreateResponse = (DeepCreateResponse) dataObj;
                    LogUtil.i(ylPayInfo.toString());
                    LogUtil.i("开始渠道支付;\n" + ylPayInfo.toString());
                    CsdkInstance().csdkPay(activity, ylPayInfo, deepCreateResponse,
                            new ActionCallBack() {
                                @Override
                                public void onActionResult(int action, Object data) {
                                    // Reads the shared field when the result arrives, so a newer
                                    // pay call's listener receives this result.
                                    if (mPayCallBack != null) {
                                        if (action == 1) {
                                            LogUtil.i("支付成功");
                                            mPayCallBack.paySuccess("success");
                                        } else if (action == 2) {
                                            LogUtil.i("支付失败:" + data.toString());
                                            mPayCallBack.payFail(0, "fail:渠道支付失败:" + data.toString());
                                        } else if (action == 3) {
                                            LogUtil.i("支付取消");
                                            mPayCallBack.payCancel();
                                        } else if (action == 4) {
                                            LogUtil.i("支付检测中");
                                            mPayCallBack.payChecking();
                                        }
                                    }
                                }
                            });
                } else {
                    // On failure dataObj is a message string. An empty or null message shows a
                    // generic retry toast, while the game still gets the raw message.
                    String msg = (String) dataObj;
                    if (TextUtils.isEmpty(msg)) {
                        Toast.makeText(activity, "支付异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                    LogUtil.e("pay onFailed:" + msg);
                    mPayCallBack.payFail(0, msg);
                }
                // Runs once csdkPay has returned or order creation failed, not when payment
                // completes, so the channel's own payment UI follows without this dialog.
                DialogManager2.getInstance().dismissMessageDialog();
            }
        });
    }

    private static void ylCsdkUpRoleMsg(final Activity activity, RoleInfoBean roleInfoBean) {

        // Role data is uploaded only for a logged-in user, because the server request uses the
        // stored username.
        if (!UserHelper.isLogin()) {
            Toast.makeText(activity, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        // 上传角色信息
        SubmitGameDataTask submitGameDataTask = new SubmitGameDataTask(activity);
        // The server upload and the channel upload below start one after the other without waiting
        // for each other. Both results are only logged and never reach the game.
        submitGameDataTask.submitGameData(UserHelper.getUserInfo().getUsername(),
                roleInfoBean.getRole_level() + "",
                roleInfoBean.getRole_id(),
                roleInfoBean.getRole_name(),
                roleInfoBean.getServer_id(),
                roleInfoBean.getServer_name(), new ActionCallBack() {
                    @Override
                    public void onActionResult(int action, Object dataObj) {
                        if (action == 1) {
                            LogUtil.i("示例角色信息采集成功");
                        } else if (action == 2) {
                            LogUtil.i("示例角色信息采集失败");
                        }
                    }
                });

        LogUtil.i("开始渠道信息采集;\n" + roleInfoBean.toString());
        // The same RoleInfoBean goes to the channel whatever the server upload returns.
        CsdkInstance().csdkUpRoleMsg(activity, roleInfoBean, new ActionCallBack() {
            @Override
            public void onActionResult(int action, Object dataObj) {
                if (action == 1) {
                    LogUtil.i("渠道信息采集成功");
                } else if (action == 2) {
                    LogUtil.i("渠道信息采集失败:" + dataObj.toString());
                }
            }
        });

    }

    /**
     * @param bindParams 渠道自主上传参数
     * @return
     */
    public static JSONObject setChannelParams(JSONObject bindParams) {
        // Hands the parameters to the channel and returns whatever it produces. With no channel
        // bound, the result comes from a new DefaultCsdkView.
        return CsdkInstance().setChannelParams(bindParams);
    }



}
