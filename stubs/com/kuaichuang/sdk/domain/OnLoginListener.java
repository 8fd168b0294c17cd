/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): the login listener.
 */
package com.kuaichuang.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack back);

    void loginError(LoginErrorMsg msg);
}
