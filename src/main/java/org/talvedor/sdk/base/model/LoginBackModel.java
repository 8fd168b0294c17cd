/*
 * Holds a login check's account id, name and token as public fields, with setters that write those
 * same fields unchecked.
 */
package org.talvedor.sdk.base.model;

/**
 * 登录校验结果
 */
public class LoginBackModel {
    public String uid;
    public String uname;
    public String token;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
