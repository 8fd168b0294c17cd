/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the logout listener ("1": logged out).
 */
package com.mchsdk.open;

public interface LogoutCallback {
    void logoutResult(String result);
}
