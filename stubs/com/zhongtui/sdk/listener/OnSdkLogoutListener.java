/*
 * Stand-in for the ZhongHeng channel SDK (com.zhongtui.sdk): the logout of the float view.
 */
package com.zhongtui.sdk.listener;

public interface OnSdkLogoutListener {
    void onSdkLogout();
}
