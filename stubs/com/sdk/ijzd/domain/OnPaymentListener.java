/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): the pay listener.
 */
package com.sdk.ijzd.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg msg);
}
