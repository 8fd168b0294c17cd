/*
 * Stand-in for the NanJingHongChu channel SDK (com.gw.sdk): the login answer (error 0 = ok).
 */
package com.gw.sdk.callback;

public interface LoginCallback {
    void setLoginSuccess(String userToken, int error);
}
