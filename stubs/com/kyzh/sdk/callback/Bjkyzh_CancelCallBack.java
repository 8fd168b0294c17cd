/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): exit dialog listener. */
package com.kyzh.sdk.callback;

public interface Bjkyzh_CancelCallBack {
    void cancelSuccess();

    void cancelError();
}
