/* Stand-in for the 8U (com.junyu.sdk) channel SDK: the signed-in account. */
package com.junyu.sdk.beans;

public class UserInfo {
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
