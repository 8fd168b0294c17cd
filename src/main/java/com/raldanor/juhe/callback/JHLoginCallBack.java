/*
 * Receives the login result, which carries the username and token on success.
 */
package com.raldanor.juhe.callback;

public interface JHLoginCallBack {
    void onLoginSuccess(String username, String token);

    void onLoginFail(int code, String msg);

    void onLoginCancel();
}
