/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): a login error.
 */
package com.vh.sdk.domain;

public class LoginErrorMsg {
    public String msg;

    public LoginErrorMsg(String msg) {
        this.msg = msg;
    }
}
