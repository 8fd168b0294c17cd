/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): role report listener. */
package com.kyzh.sdk.listener;

public interface PushRoleListener {
    void success();

    void error(String s);
}
