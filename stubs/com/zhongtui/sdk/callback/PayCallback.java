/*
 * Stand-in for the ZhongHeng channel SDK (com.zhongtui.sdk): the pay answer.
 */
package com.zhongtui.sdk.callback;

public interface PayCallback {
    void onPaySuccess();

    void onPayFail(String msg);
}
