/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): a login error.
 */
package com.sdk.ijzd.domain;

public class LoginErrorMsg {
    public String msg;

    public LoginErrorMsg(String msg) {
        this.msg = msg;
    }
}
