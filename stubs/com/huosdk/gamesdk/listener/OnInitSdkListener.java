/*
 * Stand-in for the com.huosdk.gamesdk channel SDK (SdkImplFeiYu family), not the real SDK:
 * the init answer.
 */
package com.huosdk.gamesdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
