/*
 * Stand-in for the NanJingHongChu channel SDK (com.gw.sdk): the pay answer.
 */
package com.gw.sdk.callback;

public interface PayResultCallBack {
    void paySuccess(String msg);

    void payError(String msg);
}
