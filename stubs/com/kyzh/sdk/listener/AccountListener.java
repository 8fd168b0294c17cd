/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): login listener. */
package com.kyzh.sdk.listener;

public interface AccountListener {
    void success(String token, String uid);

    void error(String s);
}
