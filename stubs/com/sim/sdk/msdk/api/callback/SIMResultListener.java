/*
 * Stand-in for the SiMo channel SDK (com.sim.sdk.msdk): the result listener.
 */
package com.sim.sdk.msdk.api.callback;

import android.os.Bundle;

public interface SIMResultListener {
    void onSuccess(Bundle result);

    void onFail(int code, String msg);
}
