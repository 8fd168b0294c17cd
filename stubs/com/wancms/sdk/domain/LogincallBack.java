/* Stand-in for the wancms channel SDK (com.wancms.sdk): login result. */
package com.wancms.sdk.domain;

public class LogincallBack {
    public String username;
    public long logintime;
    public String sign;
}
