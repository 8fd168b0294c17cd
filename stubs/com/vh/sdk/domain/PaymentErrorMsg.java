/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): an unpaid order.
 */
package com.vh.sdk.domain;

public class PaymentErrorMsg {
    public String msg;

    public PaymentErrorMsg(String msg) {
        this.msg = msg;
    }
}
