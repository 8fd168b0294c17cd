/*
 * Mutable holder for the logged-in username and token. CsdkCallBackManager passes exactly these
 * two values to the game's login success callback.
 */
package com.lanritra.basicprj.bean;

/**
 * 当前登录用户
 */
public class UserInfoBean {
    private String username;
    private String token;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
