/*
 * Stand-in for the ZhongHeng channel SDK (com.zhongtui.sdk): the init answer.
 */
package com.zhongtui.sdk.callback;

public interface InitCallback {
    void onInitSucceed();

    void onInitFailed(String msg);
}
