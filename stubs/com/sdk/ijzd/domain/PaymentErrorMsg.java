/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): an unpaid order.
 */
package com.sdk.ijzd.domain;

public class PaymentErrorMsg {
    public String msg;

    public PaymentErrorMsg(String msg) {
        this.msg = msg;
    }
}
