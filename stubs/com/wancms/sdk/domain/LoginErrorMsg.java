/* Stand-in for the wancms channel SDK (com.wancms.sdk): login failure. */
package com.wancms.sdk.domain;

public class LoginErrorMsg {
    public String msg;
}
