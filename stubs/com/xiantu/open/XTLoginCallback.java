/* Stand-in for the 3011 (com.xiantu.open) channel SDK: login result callback. */
package com.xiantu.open;

public interface XTLoginCallback {
    void onFinish(XTUserResult result);
}
