/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): a login error.
 */
package com.kuaichuang.sdk.domain;

public class LoginErrorMsg {
    public String msg;

    public LoginErrorMsg(String msg) {
        this.msg = msg;
    }
}
