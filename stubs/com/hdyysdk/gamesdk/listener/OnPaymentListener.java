/*
 * Stand-in for the com.hdyysdk.gamesdk channel SDK (SdkImplZhongYouV2), not the real SDK:
 * the billing answer.
 */
package com.hdyysdk.gamesdk.listener;

import com.hdyysdk.gamesdk.model.PaymentCallbackInfo;
import com.hdyysdk.gamesdk.model.PaymentErrorMsg;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg errorMsg);
}
