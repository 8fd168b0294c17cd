/*
 * Stand-in for the com.game.sdk channel SDK (SdkImpl9Wan), not the real SDK:
 * a paid order.
 */
package com.game.sdk.domain;

public class PaymentCallbackInfo {
    public String cp_order_id;
    public float money;
}
