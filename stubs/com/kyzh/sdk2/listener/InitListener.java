/* Stand-in for the kyzh channel SDK, version 2 (com.kyzh.sdk2): init listener. */
package com.kyzh.sdk2.listener;

public interface InitListener {
    void success();

    void error();
}
