/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): the logout listener of the float view.
 */
package com.kuaichuang.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack back);

    void logoutError(LogoutErrorMsg msg);
}
