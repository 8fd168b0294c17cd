/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the privacy consent answer (1: agreed, 0: declined).
 */
package com.mchsdk.open;

public interface PrivacyCallback {
    void userPrivacy(int agreed);
}
