/*
 * Stand-in for the com.game.sdk channel SDK (SdkImpl9Wan), not the real SDK:
 * the real-name state of the signed-in account.
 */
package com.game.sdk.domain;

public class AuthInfo {
    /** no real-name service here: accounts stay unverified */
    public boolean real_name_auth;

    @Override
    public String toString() {
        return "{\"real_name_auth\":" + real_name_auth + "}";
    }
}
