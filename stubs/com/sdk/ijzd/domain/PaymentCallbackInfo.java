/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): a paid order.
 */
package com.sdk.ijzd.domain;

public class PaymentCallbackInfo {
    public String money;
}
