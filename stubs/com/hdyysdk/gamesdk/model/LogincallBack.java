/*
 * Stand-in for the com.hdyysdk.gamesdk channel SDK (SdkImplZhongYouV2), not the real SDK:
 * the signed-in account and its token.
 */
package com.hdyysdk.gamesdk.model;

public class LogincallBack {
    public String mem_id;
    public String user_token;
}
