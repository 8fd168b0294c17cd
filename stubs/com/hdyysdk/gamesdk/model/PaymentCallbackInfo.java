/*
 * Stand-in for the com.hdyysdk.gamesdk channel SDK (SdkImplZhongYouV2), not the real SDK:
 * a paid order.
 */
package com.hdyysdk.gamesdk.model;

public class PaymentCallbackInfo {
    public String cp_order_id;
    public float money;
}
