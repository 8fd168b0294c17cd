/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): a paid order.
 */
package com.vh.sdk.domain;

public class PaymentCallbackInfo {
    public String money;
}
