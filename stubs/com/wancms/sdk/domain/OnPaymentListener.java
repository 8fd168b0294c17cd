/* Stand-in for the wancms channel SDK (com.wancms.sdk): pay listener. */
package com.wancms.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg error);
}
