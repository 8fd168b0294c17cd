/*
 * Stand-in for the NanJingHongChu channel SDK (com.gw.sdk): the switch-account call of the user center.
 */
package com.gw.sdk.callback;

public interface UserCenterCallback {
    void userCallback();
}
