/*
 * Stand-in for the com.huosdk.gamesdk channel SDK (SdkImplFeiYu family), not the real SDK:
 * the billing answer.
 */
package com.huosdk.gamesdk.listener;

import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg errorMsg);
}
