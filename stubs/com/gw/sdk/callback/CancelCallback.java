/*
 * Stand-in for the NanJingHongChu channel SDK (com.gw.sdk): the exit dialog's answer.
 */
package com.gw.sdk.callback;

public interface CancelCallback {
    void cancelSuccess();
}
