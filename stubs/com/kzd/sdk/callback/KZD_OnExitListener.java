/* Stand-in for the GT (com.kzd.sdk) channel SDK: exit dialog listener. */
package com.kzd.sdk.callback;

public interface KZD_OnExitListener {
    void onExitConfirm();

    void onExitCancel();
}
