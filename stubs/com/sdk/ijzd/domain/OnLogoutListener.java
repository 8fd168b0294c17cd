/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): the logout listener of the float view.
 */
package com.sdk.ijzd.domain;

public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack back);

    void logoutError(LogoutErrorMsg msg);
}
