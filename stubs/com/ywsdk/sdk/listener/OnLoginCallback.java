/*
 * Stand-in for the YiWan channel SDK (com.ywsdk.sdk): the login answer.
 */
package com.ywsdk.sdk.listener;

public interface OnLoginCallback {
    void onLoginSuccess(LoginResultParam param);

    void onLoginFailure(int errorCode, String errorMsg);
}
