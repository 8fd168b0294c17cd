/* Stand-in for the kyzh channel SDK, version 2 (com.kyzh.sdk2): login listener. */
package com.kyzh.sdk2.listener;

public interface AccountListener {
    void success(String token, String uid);

    void error(String s);
}
