/*
 * Stand-in for the YiWan channel SDK (com.ywsdk.sdk): the pay answer.
 */
package com.ywsdk.sdk.listener;

public interface OnPayCallback {
    void paySuccess(int amount);

    void payError(int errorCode, String errorMsg);
}
