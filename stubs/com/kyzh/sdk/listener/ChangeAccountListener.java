/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): switch account listener. */
package com.kyzh.sdk.listener;

public interface ChangeAccountListener {
    void success(String token, String uid);

    void error(String s);
}
