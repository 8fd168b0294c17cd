/* Stand-in for the ChuangChao (com.chuanchao.sdklibrary) channel SDK: result callback of each call. */
package com.chuanchao.sdklibrary.callback;

public interface SdkCallbackListener<T> {
    void callback(int code, T result);

    void error(int code, String msg);
}
