/*
 * Stand-in for the com.huosdk.gamesdk channel SDK (SdkImplFeiYu family), not the real SDK:
 * a paid order.
 */
package com.huosdk.gamesdk.model;

public class PaymentCallbackInfo {
    public String cp_order_id;
    public float money;
}
