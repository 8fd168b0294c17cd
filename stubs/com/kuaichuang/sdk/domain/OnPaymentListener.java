/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): the pay listener.
 */
package com.kuaichuang.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg msg);
}
