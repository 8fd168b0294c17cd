/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): login listener. */
package com.kyzh.sdk.listener;

public interface SetLoginListener {
    void setLoginSuccess(String uid, String sess);

    void setLoginError(String msg);
}
