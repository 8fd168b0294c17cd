/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): float view logout listener. */
package com.kyzh.sdk.listener;

public interface LogoutListener {
    void success();

    void error(String s);
}
