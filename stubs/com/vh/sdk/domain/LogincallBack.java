/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): the signed-in account.
 */
package com.vh.sdk.domain;

public class LogincallBack {
    public String sign;
    public long logintime;
    public String username;
}
