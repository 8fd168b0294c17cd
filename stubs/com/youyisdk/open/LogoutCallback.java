/* Stand-in for the youyi channel SDK (com.youyisdk.open): logout listener. */
package com.youyisdk.open;

public interface LogoutCallback {
    void logoutResult(String msg);
}
