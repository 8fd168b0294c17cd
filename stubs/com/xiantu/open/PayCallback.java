/* Stand-in for the 3011 (com.xiantu.open) channel SDK: pay result callback. */
package com.xiantu.open;

public interface PayCallback {
    void callback(String result);
}
