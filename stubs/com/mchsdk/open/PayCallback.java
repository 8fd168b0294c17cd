/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the billing answer ("0": paid, "-1": failed, "-2": cancelled).
 */
package com.mchsdk.open;

public interface PayCallback {
    void callback(String result);
}
