/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): init listener. */
package com.kyzh.sdk.listener;

public interface initListener {
    void error();

    void success();
}
