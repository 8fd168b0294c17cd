/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): a paid order.
 */
package com.kuaichuang.sdk.domain;

public class PaymentCallbackInfo {
    public String money;
}
