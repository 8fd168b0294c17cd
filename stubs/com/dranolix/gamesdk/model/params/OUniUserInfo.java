/*
 * Stand-in for the OUniApi sign-in and billing SDK (com.dranolix.gamesdk): the signed-in account.
 */
package com.dranolix.gamesdk.model.params;

public class OUniUserInfo {
    private final String userName;
    private final String token;

    public OUniUserInfo(String userName, String token) {
        this.userName = userName;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
