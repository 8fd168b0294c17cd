/* Stand-in for the 3011 (com.xiantu.open) channel SDK: real-name result callback. */
package com.xiantu.open;

public interface XTAuthenticationCallback {
    void onCallback(XTUserResult result);
}
