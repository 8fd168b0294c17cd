/* Stand-in for the BenJiangShan (com.sdk.yimisdk) channel SDK: result callback of each call. */
package com.sdk.yimisdk.iym;

public interface YmSDKCallback {
    void onSuccess(String json);

    void onFailure(int code, String message);
}
