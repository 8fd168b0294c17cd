/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the sign-in answer listener.
 */
package com.mchsdk.open;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
