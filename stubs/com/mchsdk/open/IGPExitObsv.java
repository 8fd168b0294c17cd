/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the exit dialog answer listener.
 */
package com.mchsdk.open;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
