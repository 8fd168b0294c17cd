/*
 * Sits between the game and a channel layer (ChannelManager) as a lazily created singleton. init
 * reads url/pid/gid entries from an asset JSON array into configBeans, adding a fallback entry
 * built from InitModel when none were read. It then runs a server init request against entry 0
 * and, once that returns code 0, starts the channel with myPolyListener. Channel events come back
 * through myPolyListener, which forwards most codes to the game's listener and turns channel login
 * into a server login. The shared index selects the active entry, which initParamConfig copies
 * into fields used by pay and role reports. Expected call order: application hooks or init, then
 * login, then a role report, then pay.
 */
package org.talvedor.sdk.poly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.ConfigBean;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginBackModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.FileUtils;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.MyUtil;
import org.talvedor.sdk.base.util.PolyToast;
import org.talvedor.sdk.poly.http.ApiRequest;
import org.talvedor.sdk.poly.http.callback.IApiCallback;
import org.talvedor.sdk.poly.utils.AndroidUtils;

import sdk.newsdk.com.juhesdk.model.JuheLoginback;

public class PolyGameSdk {
    /**
     * Static context set by attachBaseContext or onCreateApplication; init sets it only while it
     * is still null, so an earlier application context is kept. Used for asset reads and toasts.
     */
    private static Context cxt;
    // 配置文件信息列表
    private List<ConfigBean> configBeans = new ArrayList<ConfigBean>();

    /** URL地址 */
    private static String URL_Base = "";
    /** 当前配置的pid */
    private static String xy_pid = "";
    /** 当前配置的gid */
    private static String xy_gid = "";

    /** 用户id */
    private String uid;
    /** 用户名 */
    private String uname = null;

    /** 不为空时替换角色上报中的uname */
    public String p_uid = null;

    /** 服务器id */
    private String sid;

    private String gsid;

    private static final String TAG = PolyGameSdk.class.getSimpleName();
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PolyGameSdk mInstance;

    /**
     * Created by attachBaseContext or onCreateApplication (main process only) or by init.
     * Lifecycle and delegate methods dereference it directly, so one of these must run first.
     */
    private ChannelManager mChannelManager;

    /**
     * Set by init; onNotifyCallBack drops events while it is null.
     */
    public PolyListener gamePolyListener;

    /**
     * Set to true as soon as a role report passes filterRoleInfo, before the server replies; pay
     * refuses while it is false.
     */
    private boolean isRoleSend;
    /**
     * initConfig sets this to true before reading the file, so it is false only until init has run
     * once.
     */
    private boolean isCanInit;
    private Activity mActivity;

    /**
     * Position of the active entry in configBeans, 0 by default. Channel login moves it to the
     * last entry, and setIndex can set it.
     */
    private int index;

    private PolyListener myPolyListener;

    /**
     * Cached on the first lookup. Channel hooks run only when it equals the package name, i.e. in
     * the app's main process.
     */
    String processName = null;

    public static PolyGameSdk getInstance() {
        if (mInstance == null) {
            mInstance = new PolyGameSdk();
        }
        return mInstance;
    }

    /**
     * Sends the channel login result to the server through ApiRequest.httpLogin. The
     * CallBack_Login sent to the game carries the server's uid, token and uname, not the channel's
     * object.
     */
    private void doHttpLogin(final Object object) {
        ApiRequest.httpLogin(mActivity, object, new IApiCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                // Runs for every success response, before the code check, so the channel user id
                // is set from getCurrentConfig().uid even when the code is not 1.
                initParamConfig();
                mChannelManager.setUserId(getCurrentConfig().uid);
                if (code == 1) {
                    Log.e(TAG, "登录成功");
                    // A code of 1 is taken to mean obj is a LoginBackModel; any other type would
                    // fail this cast.
                    LoginBackModel loginBackModel = (LoginBackModel) obj;
                    JuheLoginback loginBack = new JuheLoginback();
                    loginBack.setUid(loginBackModel.uid);
                    loginBack.setToken(loginBackModel.token);
                    loginBack.setUname(loginBackModel.uname);
                    onNotifyCallBack(CallbackCode.CallBack_Login, loginBack);
                } else {
                    // Any code other than 1 resends the login with the returned object and this
                    // same callback, so it repeats until code 1 arrives or onFailed is called,
                    // which tells the game CallBack_LoginFail.
                    ApiRequest.httpLogin(mActivity, obj, this);
                }
            }

            @Override
            public void onFailed(String error) {
                onNotifyCallBack(CallbackCode.CallBack_LoginFail, error);
            }
        });
    }

    /**
     * Expects the asset to be a JSON array of objects, each with string keys url, pid and gid.
     * Example: [{"url":"u","pid":"1","gid":"2"}] yields one ConfigBean. Entries are appended to
     * configBeans, which is not cleared first.
     */
    private void initConfig() {
        isCanInit = true;
        String configJson = null;
        if (FileUtils.isFileExists(cxt,"xxy_juhe_config.txt")) {
            configJson = FileUtils.readAssetFile(cxt,"xxy_juhe_config.txt");
        }
        if (MyUtil.isEmpty(configJson)){
            Log.e(TAG, "配置文件异常，请联系客服!");
        } else {
            try {
                // 解析配置文件
                JSONArray jsonArray = new JSONArray(configJson);
                // Beans are added one by one, so a missing key throws JSONException at that
                // element. That stops the loop but keeps the beans already added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String url = object.getString("url");
                    String pid = object.getString("pid");
                    String gid = object.getString("gid");
                    ConfigBean configBean = new ConfigBean();
                    configBean.setUrl(url);
                    configBean.setPid(pid);
                    configBean.setGid(gid);
                    configBeans.add(configBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "配置文件解析异常");
            }
        }

        // Seeds the static url/pid/gid from entry 0; init repeats this after it may have added a
        // fallback entry.
        if (configBeans.size() > 0) {
            URL_Base = configBeans.get(0).getUrl();
            xy_pid = configBeans.get(0).getPid();
            xy_gid = configBeans.get(0).getGid();
        }

        // Each code is tested by its own if, and an unlisted code is dropped. Listed codes are
        // logged and passed to the game unchanged, except Login and CutLogin, which go to the
        // server login instead.
        myPolyListener = new PolyListener() {
            @Override
            public void onSuccess(int code, Object object) {
                if (code == CallbackCode.CallBack_LoginExitGame) {
                    Log.e(TAG, "退出游戏成功");
                    onNotifyCallBack(CallbackCode.CallBack_LoginExitGame, object);
                }

                if (code == CallbackCode.CallBack_Start) {
                    Log.e(TAG, "初始化成功");
                    onNotifyCallBack(CallbackCode.CallBack_Start, object);
                }
                if (code == CallbackCode.CallBack_Login) {
                    //渠道登录成功
                    index = configBeans.size() - 1;
                    initParamConfig();
                    doHttpLogin(object);
                }

                // Account switching skips the index reset and initParamConfig, so it logs in with
                // whatever entry index already points at.
                if (code == CallbackCode.CallBack_CutLogin) {
                    doHttpLogin(object);
                }

                if (code == CallbackCode.CallBack_LoginExit) {
                    Log.e(TAG, "注销登录成功");
                    onNotifyCallBack(CallbackCode.CallBack_LoginExit, object);
                }

                if (code == CallbackCode.CallBack_CreatRole) {
                    Log.e(TAG, "创建角色成功");
                    onNotifyCallBack(CallbackCode.CallBack_CreatRole, object);
                }

                if (code == CallbackCode.CallBack_Role) {
                    Log.e(TAG, "更新角色成功");
                    onNotifyCallBack(CallbackCode.CallBack_Role, object);
                }

                if (code == CallbackCode.CallBack_PaySuccess) {
                    Log.e(TAG, "支付成功");
                    onNotifyCallBack(CallbackCode.CallBack_PaySuccess, object);
                }

                if (code == CallbackCode.CallBack_LoginFail) {
                    Log.e(TAG, "登录失败");
                    onNotifyCallBack(CallbackCode.CallBack_LoginFail, object);
                }

                if (code == CallbackCode.CallBack_CreatRoleFail) {
                    Log.e(TAG, "创建角色失败");
                    onNotifyCallBack(CallbackCode.CallBack_CreatRoleFail, object);
                }

                if (code == CallbackCode.CallBack_RoleFail) {
                    Log.e(TAG, "更新角色失败");
                    onNotifyCallBack(CallbackCode.CallBack_RoleFail, object);
                }

                if (code == CallbackCode.CallBack_PayExit) {
                    Log.e(TAG, "退出支付");
                    onNotifyCallBack(CallbackCode.CallBack_PayExit, object);
                }

                if (code == CallbackCode.CallBack_PayFail) {
                    Log.e(TAG, "支付失败");
                    onNotifyCallBack(CallbackCode.CallBack_PayFail, object);
                }

                if (code == CallbackCode.CallBack_LoginExitFail) {
                    Log.e(TAG, "注销登录失败");
                    onNotifyCallBack(CallbackCode.CallBack_LoginExitFail, object);
                }

                if (code == CallbackCode.CallBack_StartFail) {
                    Log.e(TAG, "初始化失败");
                    onNotifyCallBack(CallbackCode.CallBack_StartFail, object);
                }
            }
        };

    }

    /**
     * Success and failure both reach the game through onSuccess; only the code tells them apart.
     */
    private void onNotifyCallBack(int code, Object object) {
        if (gamePolyListener != null) {
            gamePolyListener.onSuccess(code, object);
        }
    }

    /**
     * Stores the context for every process but creates and forwards to ChannelManager only in the
     * main process.
     */
    public void attachBaseContext(Application app, Context context) {
        cxt = context;
        if (processName == null) {
            processName = AndroidUtils.getProcessName(context);
        }
        if (processName != null && processName.equals(context.getPackageName())) {
            Logger.i("PolyGameSdk.attachBaseContext do something...");
            if (mChannelManager == null) {
                mChannelManager = new ChannelManager(cxt);
            }
            mChannelManager.attachBaseContext(app,context);
        }
    }

    public List<ConfigBean> getConfigBeans() {
        return configBeans;
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside configBeans, for example on an empty
     * list before init.
     */
    public ConfigBean getCurrentConfig() {
        return configBeans.get(index);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Reports whether the channel shows its own exit view.
     */
    public boolean hasExitView() {
        return mChannelManager.hasExitView();
    }

    /**
     * Hides the channel's floating element (controlFlow with false); showFlat passes true.
     */
    public void hindFlat() {
        mChannelManager.controlFlow(mActivity, false);
    }


    /**
     * Steps in order: load the config, add a fallback entry if none, create the channel manager,
     * store the game listener, fill in missing ids, then start the server init.
     */
    public void init(Activity activity, InitModel initModel, PolyListener polyListener) {
        Logger.d("PolyGameSdk.init do something...");
        if (cxt == null) {
            cxt = activity.getApplicationContext();
        }
        mActivity = activity;
        initConfig();

        if (!isCanInit) {
            PolyToast.showToast(cxt, "配置文件异常，请联系客服!");
            return;
        }

        // Fallback when the asset gave no entries: a placeholder url plus pid and gid taken from
        // initModel.
        if (configBeans.size() == 0) {
            ConfigBean config = new ConfigBean();
            config.setUrl("http://sdk.example");
            config.setPid(initModel.xy_pid);
            config.setGid(initModel.xy_gid);
            configBeans.add(config);
        }

        if (mChannelManager == null) {
            mChannelManager = new ChannelManager(cxt);
        }

        gamePolyListener = polyListener;

        // A lone entry whose pid is the empty string takes pid and gid from initModel. Example: a
        // file entry {"url":"u","pid":"","gid":""} ends up with InitModel's xy_pid and xy_gid.
        if (initModel != null && configBeans.size() == 1 && "".equals(configBeans.get(0).getPid())) {
            configBeans.get(0).setPid(initModel.xy_pid);
            configBeans.get(0).setGid(initModel.xy_gid);
        }

        if (configBeans.size() > 0) {
            URL_Base = configBeans.get(0).getUrl();
            xy_pid = configBeans.get(0).getPid();
            xy_gid = configBeans.get(0).getGid();
        }

        // The first init request always targets entry 0, regardless of index.
        ApiRequest.initUrl(configBeans.get(0));
        ApiRequest.initLoad(activity, new IApiCallback() {
            @Override
            public void onFailed(String error) {
                onNotifyCallBack(CallbackCode.CallBack_StartFail, error);
            }

            @Override
            public void onSuccess(int code, Object object) {
                // Code 0 is the go-ahead. A fresh InitModel carries the current pid/gid and, when
                // the payload is a LinkedHashMap, that map as initMaps for the channel init.
                if (code == 0) {
                    //渠道初始化
                    initParamConfig();

                    InitModel sdkInitModel = new InitModel();
                    sdkInitModel.xy_pid = xy_pid;
                    sdkInitModel.xy_gid = xy_gid;

                    if (object != null && object instanceof LinkedHashMap) {
                        sdkInitModel.initMaps = (LinkedHashMap) object;
                    }

                    mChannelManager.init(activity, sdkInitModel, myPolyListener);
                } else {
                    // Any other code retries with the entry at index, reusing this callback. It
                    // repeats until code 0 or onFailed, and index is not changed here, so it stays
                    // 0 unless setIndex was called.
                    initParamConfig();
                    ApiRequest.initUrl(configBeans.get(index));
                    ApiRequest.initLoad(activity, this);
                }
            }
        });
    }

    /**
     * 更新配置文件参数
     */
    public void initParamConfig() {
        URL_Base = configBeans.get(index).getUrl();
        xy_pid = configBeans.get(index).getPid();
        xy_gid = configBeans.get(index).getGid();
        uid = configBeans.get(index).getUid();
        uname = configBeans.get(index).getUname();
        sid = configBeans.get(index).getSid();
        gsid = configBeans.get(index).getGsid();
    }

    /**
     * Only delegates; the result arrives through myPolyListener and then doHttpLogin.
     */
    public void login(Activity activity) {
        Logger.d("polysdk login...");
        if (!isCanInit) {
            PolyToast.showToast(cxt, "配置文件异常，请联系客服!");
            return;
        }
        mChannelManager.login(activity);
    }

    /**
     * Only clears the channel user id locally, which makes pay and role reports refuse with "not
     * logged in". CallBack_LoginExit goes to the game without calling the channel.
     */
    public void loginOut() {
        mChannelManager.setUserId(null);
        onNotifyCallBack(CallbackCode.CallBack_LoginExit, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mChannelManager.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Runs at application creation, before any activity.
     */
    public void onCreateApplication(Application application) {
        cxt = application.getApplicationContext();
        if (processName == null) {
            processName = AndroidUtils.getProcessName(application);
        }
        // Android P 及以上，非主进程需要为WebView设置不同的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                if (!application.getPackageName().equals(processName)) {
                    Log.d("xxysdk", "android p 设置webview 不同的目录");
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // As in attachBaseContext, the channel is set up only in the main process.
        if (processName != null && processName.equals(application.getPackageName())) {
            Logger.i("PolyGameSdk.initApplication do something...");
            if (mChannelManager == null) {
                mChannelManager = new ChannelManager(cxt);
            }
            mChannelManager.onCreateApplication(application);
        }
    }

    public void onDestroy() {
        mChannelManager.onDestroy(mActivity);
    }

    public void onNewIntent(Intent intent) {
        mChannelManager.onNewIntent(mActivity, intent);
    }

    public void onPause() {
        Logger.d("PolyGameSdk.onPause");
        mChannelManager.onPause(mActivity);
    }

    /**
     * Boxes the results because the channel method takes Integer[]; for example {0, -1} becomes
     * {0, -1} as Integer objects.
     */
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, int[] grantResults) {
        Integer[] ints = new Integer[grantResults.length];
        for (int i = 0; i < grantResults.length; i++) {
            ints[i] = grantResults[i];
        }
        mChannelManager.onRequestPermissionsResult(requestCode, permissions, ints);
    }

    public void onRestart() {
        mChannelManager.onRestart(mActivity);
    }

    public void onResume() {
        Logger.d("PolyGameSdk.onResume");
        mChannelManager.onResume(mActivity);
    }

    public void onStart() {
        mChannelManager.onStart(mActivity);
    }

    public void onStop() {
        mChannelManager.onStop(mActivity);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void openRealNamePage(Activity activity) {
        mChannelManager.openRealNamePage(activity);
    }

    /**
     * Gates run in order: config read, logged in, role reported. uid and uname come from the
     * cached fields, the server id from the current entry, and the server's order reply is handed
     * to the channel's charge.
     */
    public void pay(final PayModel payModel) {
        Logger.d("polysdk pay...");
        if (!isCanInit) {
            PolyToast.showToast(cxt, "配置文件异常，请联系客服!");
            return;
        }

        if (TextUtils.isEmpty(mChannelManager.getUserId())) {
            PolyToast.showToast(cxt, "还未登录!");
            return;
        }

        if (!isRoleSend) {
            PolyToast.showToast(cxt, "请先发送角色统计接口");
            return;
        }

        payModel.uid = uid;
        payModel.uname = uname;
        payModel.xy_sid = getCurrentConfig().sid;

        ApiRequest.httpPay(mActivity, payModel, new IApiCallback() {
            @Override
            public void onSuccess(int code, Object object) {
                // Refreshes the cached fields before the code is checked. A non-zero code resends
                // the same model with this callback until code 0 or onFailed.
                initParamConfig();
                if (code == 0) {
                    // A code of 0 is taken to mean the payload is a JSONObject.
                    mChannelManager.charge(mActivity, payModel, (JSONObject) object);
                } else {
                    ApiRequest.httpPay(mActivity, payModel, this);
                }
            }

            @Override
            public void onFailed(String error) {
                onNotifyCallBack(CallbackCode.CallBack_PayFail, error);
            }
        });
    }

    /**
     * Delegates switch-account to the channel; the CutLogin result comes back through
     * myPolyListener.
     */
    public void reLogin(Activity activity) {
        Logger.d("polysdk reLogin...");
        if (!isCanInit) {
            PolyToast.showToast(cxt, "配置文件异常，请联系客服!");
            return;
        }
        mChannelManager.reLogin(activity);
    }

    /**
     * Type 0 report. isRoleSend is set before the server answers, so pay unlocks even if this
     * report later fails.
     */
    public void roleCreate(RoleModel roleModel) {
        if (TextUtils.isEmpty(mChannelManager.getUserId())) {
            PolyToast.showToast(cxt, "还未登录!");
            return;
        }
        Logger.d("polysdk roleCreate...");
        if (filterRoleInfo(roleModel)) {
            Logger.d("roleModel = " + roleModel.toString());
            this.isRoleSend = true;
            ApiRequest.httpPostRole(mActivity, roleModel, 0, new RoleApiCallback(0, roleModel));
        }
    }

    /**
     * Type 1 report; a success is forwarded to the game as CallBack_Role.
     */
    public void roleLogin(RoleModel roleModel) {
        if (TextUtils.isEmpty(mChannelManager.getUserId())) {
            PolyToast.showToast(cxt, "还未登录!");
            return;
        }
        Logger.d("polysdk roleLogin...");
        if (filterRoleInfo(roleModel)) {
            Logger.d("roleModel = " + roleModel.toString());
            this.isRoleSend = true;
            ApiRequest.httpPostRole(mActivity, roleModel, 1, new RoleApiCallback(1, roleModel));
        }
    }

    /**
     * Type 2 report; a success is also forwarded to the game as CallBack_Role.
     */
    public void roleUpgrade(RoleModel roleModel) {
        if (TextUtils.isEmpty(mChannelManager.getUserId())) {
            PolyToast.showToast(cxt, "还未登录!");
            return;
        }
        Logger.d("polysdk roleUpgrade...");
        if (filterRoleInfo(roleModel)) {
            Logger.d("roleModel = " + roleModel.toString());
            this.isRoleSend = true;
            ApiRequest.httpPostRole(mActivity, roleModel, 2, new RoleApiCallback(2, roleModel));
        }
    }

    /**
     * Has no bounds check, so a bad value surfaces later in getCurrentConfig or initParamConfig.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void showExitView(Activity activity) {
        mChannelManager.showExitView(activity);
    }

    public void showFlat() {
        mChannelManager.controlFlow(mActivity, true);
    }

    //角色上报结果回调，type: 0 创建，1 登录，2 升级
    class RoleApiCallback implements IApiCallback {

        /**
         * 0 create, 1 login, 2 upgrade; any other value does nothing in onSuccess.
         */
        int type;
        RoleModel mRoleModel;

        public RoleApiCallback(int type, RoleModel roleModel) {
            this.type = type;
            this.mRoleModel = roleModel;
        }

        /**
         * The code argument is not checked, so any success response counts. A non-empty p_uid
         * replaces uname before the channel sees the model.
         */
        @Override
        public void onSuccess(int code, Object object) {
            if (!TextUtils.isEmpty(p_uid)) {
                mRoleModel.uname = p_uid;
            }
            if (type == 0) {
                mChannelManager.roleCreate(mActivity, mRoleModel);
                onNotifyCallBack(CallbackCode.CallBack_CreatRole, null);
            } else if (type == 1) {
                mChannelManager.roleLogin(mActivity, mRoleModel);
                onNotifyCallBack(CallbackCode.CallBack_Role, null);
            } else if (type == 2) {
                mChannelManager.roleUpgrade(mActivity, mRoleModel);
                onNotifyCallBack(CallbackCode.CallBack_Role, null);
            }
        }

        @Override
        public void onFailed(String error) {
            // Login and upgrade both report CallBack_RoleFail to the game.
            if (type == 0) {
                onNotifyCallBack(CallbackCode.CallBack_CreatRoleFail, null);
            } else {
                onNotifyCallBack(CallbackCode.CallBack_RoleFail, null);
            }
        }
    }


    /**
     * Overwrites the model's uname and uid with the cached uname and the channel user id. It
     * rejects the report with a toast when the uid or serverId is empty, and roleModel must be
     * non-null.
     */
    private boolean filterRoleInfo(RoleModel roleModel) {
        roleModel.uname = uname;
        roleModel.uid = mChannelManager.getUserId();
        if (TextUtils.isEmpty(roleModel.uid)) {
            PolyToast.showToast(cxt, "role uid is null!");
            return false;
        }
        if (TextUtils.isEmpty(roleModel.serverId)) {
            PolyToast.showToast(cxt, "role serverId is null!");
            return false;
        }
        return true;
    }
}
