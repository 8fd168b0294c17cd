/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): pay listener. */
package com.kyzh.sdk.listener;

public interface PayListener {
    void success(String s);

    void error(String s);
}
