/* Stand-in for the HaoYu (com.yyjia.sdk) channel SDK: exit dialog listener. */
package com.yyjia.sdk.listener;

public interface ExitGameListener {
    void onSuccess();

    void onCancel();

    void onFailure();
}
