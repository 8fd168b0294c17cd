/*
 * Adds the username and token returned by deep login to the common state and msg. Both are
 * read-only and null when absent.
 */
package com.lanritra.basicprj.bean.response;

/**
 * 深度登录应答
 */
public class LoginResponse extends ResultWrapper {
    private String username;
    private String token;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
