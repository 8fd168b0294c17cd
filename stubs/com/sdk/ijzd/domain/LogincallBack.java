/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): the signed-in account.
 */
package com.sdk.ijzd.domain;

public class LogincallBack {
    public String sign;
    public long logintime;
    public String username;
}
