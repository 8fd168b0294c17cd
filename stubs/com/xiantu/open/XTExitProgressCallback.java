/* Stand-in for the 3011 (com.xiantu.open) channel SDK: process-end callback. */
package com.xiantu.open;

public interface XTExitProgressCallback {
    void onCallback();
}
