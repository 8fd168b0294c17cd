/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the exit dialog's answer (-2: exit, 1: stay).
 */
package com.mchsdk.open;

public class GPExitResult {
    public int mResultCode;

    GPExitResult(int resultCode) {
        mResultCode = resultCode;
    }
}
