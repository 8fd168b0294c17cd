/* Stand-in for the kyzh channel SDK, version 2 (com.kyzh.sdk2): role report listener. */
package com.kyzh.sdk2.listener;

public interface GuestLoginListener {
    void success();

    void error(String s);
}
