/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): the pay listener.
 */
package com.vh.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg msg);
}
