/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK: one
 * object that signs in this device's account, shows a plain float button (tap: log out), a plain
 * cashier that answers unpaid unless standin.StandIn.paid is set, a privacy prompt and an exit
 * dialog. init(Context, IGPSDKInitObsv), allowPrivacy, startFloating() and initApplication are
 * public because some channels reach them by reflection.
 */
package com.mchsdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class MCApiFactory {
    private static final MCApiFactory API = new MCApiFactory();

    private final Map<String, String> map = new HashMap<>();
    private Activity activity;
    private boolean inited;
    private String account;
    private RoleInfo role;
    private LogoutCallback logoutCallback;
    /** the application handed to initApplication, kept for tests */
    public Application application;

    public static MCApiFactory getMCApi() {
        return API;
    }

    /** the channel's settings (paysdk_*), put before init */
    public Map<String, String> getMap() {
        return map;
    }

    public void initApplication(Application application) {
        this.application = application;
    }

    /** the flag the channels pass (true) changes nothing here */
    public void init(Activity activity, boolean flag) {
        init(activity, (IGPSDKInitObsv) null);
    }

    public void init(Context context, IGPSDKInitObsv observer) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        inited = true;
        if (observer != null) {
            observer.onInitFinish(1);
        }
    }

    public void initLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
        // no real-name service here: the account stays unverified, so no result is sent
    }

    public void allowPrivacy(Activity activity, final PrivacyCallback callback) {
        StandIn.confirm(activity, "用户协议与隐私政策", "同意用户协议与隐私政策后才能登录",
                () -> callback.userPrivacy(1), () -> callback.userPrivacy(0));
    }

    /** signs in this device's account; refused before init */
    public void startlogin(Activity activity, IGPUserObsv observer) {
        this.activity = activity;
        if (!inited) {
            observer.onFinish(new GPUserResult(0, null, null));
            return;
        }
        account = StandIn.deviceAccount(activity);
        observer.onFinish(new GPUserResult(1, account, StandIn.newToken(activity)));
    }

    public void loginout(Activity activity) {
        boolean was = account != null;
        account = null;
        role = null;
        if (logoutCallback != null) {
            logoutCallback.logoutResult(was ? "1" : "0");
        }
    }

    public void uploadRole(RoleInfo info, UploadRoleCallBack callBack) {
        boolean ok = account != null && info.roleId != null && info.serverId != null;
        if (ok) {
            role = info;
        }
        callBack.onUploadComplete(ok ? "1" : "0");
    }

    /** the cashier: refused when signed out, else shows the order; paying answers unpaid unless StandIn.paid */
    public void pay(Activity activity, OrderInfo order, final PayCallback callback) {
        if (account == null) {
            callback.callback("-1");
            return;
        }
        StandIn.confirm(activity, "支付", order.toString(), () -> callback.callback(StandIn.paid ? "0" : "-1"),
                () -> callback.callback("-2"));
    }

    public void startFloating() {
        if (activity != null) {
            startFloating(activity);
        }
    }

    public void startFloating(final Activity activity) {
        if (account == null) {
            return;
        }
        StandIn.showFloat(activity, "账号", () -> StandIn.confirm(activity, "账号 " + account,
                role == null ? "注销登录?" : role.roleName + " 注销登录?", () -> loginout(activity), null));
    }

    public void stopFloating(Activity activity) {
        StandIn.hideFloat(activity);
    }

    public void exitDialog(Activity activity, final IGPExitObsv observer) {
        StandIn.confirm(activity, "退出游戏", "确定退出游戏吗?", () -> observer.onExitFinish(new GPExitResult(-2)),
                () -> observer.onExitFinish(new GPExitResult(1)));
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy() {
        activity = null;
    }
}
