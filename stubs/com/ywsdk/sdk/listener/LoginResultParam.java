/*
 * Stand-in for the YiWan channel SDK (com.ywsdk.sdk): the signed-in account.
 */
package com.ywsdk.sdk.listener;

public class LoginResultParam {
    public String username;
    public String token;
}
