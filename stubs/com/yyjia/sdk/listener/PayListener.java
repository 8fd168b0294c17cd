/* Stand-in for the HaoYu (com.yyjia.sdk) channel SDK: pay result listener. */
package com.yyjia.sdk.listener;

public interface PayListener {
    void payGoBack();

    void paySuccessed(String result, String msg);
}
