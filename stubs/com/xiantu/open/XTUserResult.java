/* Stand-in for the 3011 (com.xiantu.open) channel SDK: login and real-name result (1 logged in, -1 failed). */
package com.xiantu.open;

public class XTUserResult {
    private final int code;
    private final String uid;
    private final String token;

    public XTUserResult(int code, String uid, String token) {
        this.code = code;
        this.uid = uid;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getIdCard() {
        return "";
    }

    public String getRealName() {
        return "";
    }

    @Override
    public String toString() {
        return "XTUserResult{code=" + code + ", uid=" + uid + "}";
    }
}
