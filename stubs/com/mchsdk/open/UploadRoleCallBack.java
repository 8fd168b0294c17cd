/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the role upload answer ("1": kept, "0": refused).
 */
package com.mchsdk.open;

public interface UploadRoleCallBack {
    void onUploadComplete(String result);
}
