/* Stand-in for the 3011 (com.xiantu.open) channel SDK: logout and sub-account switch callback. */
package com.xiantu.open;

public interface XTLogoutCallback {
    void onCallback(XTExitResult result);
}
