/*
 * Stand-in for the youyi channel SDK (com.youyisdk.open), used by the SdkImplGuaiWan family: login
 * answers this device's account, the float button logs out (the logout callback then gets "1"),
 * pay answers unpaid unless a test has set standin.StandIn.paid.
 */
package com.youyisdk.open;

import android.app.Activity;
import android.widget.Toast;

import standin.StandIn;

public class YOUYIApiFactory {
    private static final Api api = new Api();

    public static Api getYOUYIApi() {
        return api;
    }

    public static class Api {
        private boolean inited;
        private String account;
        private LogoutCallback logoutCallback;

        public void init(Activity activity, boolean landscape, IGPSDKInitObsv obsv) {
            inited = true;
            obsv.onInitFinish(1);
        }

        public void initLogoutCallback(LogoutCallback callback) {
            logoutCallback = callback;
        }

        /** accepted: the stand-in has no real-name form */
        public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
        }

        public boolean isLogin() {
            return account != null;
        }

        public void startlogin(Activity activity, IGPUserObsv obsv) {
            if (!inited) {
                obsv.onFinish(new GPUserResult(0, null, null));
                return;
            }
            account = StandIn.deviceAccount(activity);
            obsv.onFinish(new GPUserResult(1, account, StandIn.newToken(activity)));
        }

        public void startFloating(final Activity activity) {
            StandIn.showFloat(activity, "账号", () -> StandIn.confirm(activity, "账号", "注销当前账号?", () -> {
                account = null;
                logoutCallback.logoutResult("1");
            }, null));
        }

        public void stopFloating(Activity activity) {
            StandIn.hideFloat(activity);
        }

        public void uploadRole(RoleInfo roleInfo, UploadRoleCallBack callBack) {
            callBack.onUploadComplete(account == null ? "0" : "1");
        }

        public void pay(Activity activity, OrderInfo order, PayCallback callback) {
            if (StandIn.paid) {
                callback.callback("1");
                return;
            }
            Toast.makeText(activity, "未支付 " + order.extraParam + " " + order.amount, Toast.LENGTH_SHORT).show();
            callback.callback("0");
        }

        public void onResume(Activity activity) {
        }

        public void onPause(Activity activity) {
        }

        public void onStop(Activity activity) {
        }

        public void onDestroy() {
        }
    }
}
