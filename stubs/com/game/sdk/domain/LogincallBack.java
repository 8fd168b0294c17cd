/*
 * Stand-in for the com.game.sdk channel SDK (SdkImpl9Wan), not the real SDK:
 * the signed-in account and its token.
 */
package com.game.sdk.domain;

public class LogincallBack {
    public AuthInfo authInfo;
    public String mem_id;
    public String user_token;
}
