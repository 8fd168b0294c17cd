/* Stand-in for the GT (com.kzd.sdk) channel SDK: pay result listener. */
package com.kzd.sdk.callback;

public interface KZD_OnPayListener {
    void onPayingSuccess(String message);

    void onPayingError(String message);
}
