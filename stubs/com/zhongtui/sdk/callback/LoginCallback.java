/*
 * Stand-in for the ZhongHeng channel SDK (com.zhongtui.sdk): the login answer.
 */
package com.zhongtui.sdk.callback;

public interface LoginCallback {
    void onLoginSucceed(String userId, String token);

    void onLoginFailed(String msg);
}
