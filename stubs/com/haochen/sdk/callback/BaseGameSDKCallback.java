/* Stand-in for the HaoChen (com.haochen.sdk) channel SDK: the result callback of each SDK call. */
package com.haochen.sdk.callback;

import android.os.Bundle;

public interface BaseGameSDKCallback {
    void onSuccess(int code, Bundle params);

    void onFailure(int code, String msg);
}
