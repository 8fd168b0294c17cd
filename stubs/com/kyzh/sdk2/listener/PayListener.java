/* Stand-in for the kyzh channel SDK, version 2 (com.kyzh.sdk2): pay listener. */
package com.kyzh.sdk2.listener;

public interface PayListener {
    void success(String s);

    void error(String s);
}
