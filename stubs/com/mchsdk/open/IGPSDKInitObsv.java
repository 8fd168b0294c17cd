/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the init answer listener (code 1: ready).
 */
package com.mchsdk.open;

public interface IGPSDKInitObsv {
    void onInitFinish(int code);
}
