/*
 * Stand-in for the com.hdyysdk.gamesdk channel SDK (SdkImplZhongYouV2), not the real SDK:
 * the logout answer (type 1: logged out from the float button, 2: switch account).
 */
package com.hdyysdk.gamesdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
