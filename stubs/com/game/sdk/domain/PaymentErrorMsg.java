/*
 * Stand-in for the com.game.sdk channel SDK (SdkImpl9Wan), not the real SDK:
 * a refusal and its reason.
 */
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public int code;
    public String msg;

    public PaymentErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
