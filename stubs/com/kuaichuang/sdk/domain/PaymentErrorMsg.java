/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): an unpaid order.
 */
package com.kuaichuang.sdk.domain;

public class PaymentErrorMsg {
    public String msg;

    public PaymentErrorMsg(String msg) {
        this.msg = msg;
    }
}
