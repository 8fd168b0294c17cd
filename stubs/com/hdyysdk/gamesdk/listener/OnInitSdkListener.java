/*
 * Stand-in for the com.hdyysdk.gamesdk channel SDK (SdkImplZhongYouV2), not the real SDK:
 * the init answer.
 */
package com.hdyysdk.gamesdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
