/*
 * Stand-in for the GT (com.kzd.sdk) channel SDK: login listener (also told of an account switch
 * from the float button).
 */
package com.kzd.sdk.callback;

public interface KZD_OnLoginListener {
    void onLoginSuccess(String uid, String sessionId);

    void onLoginError(String message);

    void onLoginCancel();

    void onLoginSwitch(int type);
}
