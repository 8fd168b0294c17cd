/* Stand-in for the 3011 (com.xiantu.open) channel SDK: anti-addiction online-time callback. */
package com.xiantu.open;

public interface XTOnlineTimeCallback {
    void onlineTimeStatus(int status);
}
