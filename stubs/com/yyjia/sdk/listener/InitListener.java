/* Stand-in for the HaoYu (com.yyjia.sdk) channel SDK: init result listener. */
package com.yyjia.sdk.listener;

public interface InitListener {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}
