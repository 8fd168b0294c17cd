/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): the login listener.
 */
package com.vh.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack back);

    void loginError(LoginErrorMsg msg);
}
