/*
 * Stand-in for the PianYiWan channel SDK (com.taoshouyou.sdk): its listener types.
 */
package com.taoshouyou.sdk.intf;

public interface TSYInterface {
    interface OnLoginListener {
        void onLoginSuccess(String result);

        void onloginFailed(int code);

        void onLoginCancel();
    }

    interface OnLogoutListener {
        void onLogoutSuccess(String result);
    }

    interface OnPayListener {
        void onPaySuccess(String result);

        void onPayFailed();

        void onPayCancel();
    }

    interface OnEnterGameListener {
        void onEnterGameSuccess(String result);

        void onEnterGameFailed(String result);
    }
}
