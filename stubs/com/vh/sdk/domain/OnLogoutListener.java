/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): the logout listener of the float view.
 */
package com.vh.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack back);

    void logoutError(LogoutErrorMsg msg);
}
