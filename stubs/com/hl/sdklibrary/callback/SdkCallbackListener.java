/* Stand-in for the HunLuo (com.hl.sdklibrary) channel SDK: result callback of each call (0 success). */
package com.hl.sdklibrary.callback;

public interface SdkCallbackListener<T> {
    void callback(int code, T result);
}
