/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): the login listener.
 */
package com.sdk.ijzd.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack back);

    void loginError(LoginErrorMsg msg);
}
