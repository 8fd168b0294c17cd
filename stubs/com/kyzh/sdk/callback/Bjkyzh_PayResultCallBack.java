/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): pay listener. */
package com.kyzh.sdk.callback;

public interface Bjkyzh_PayResultCallBack {
    void paySuccess(String s);

    void payError(String s);

    void payCancel(String s);

    void payNotConfigured(String s);

    void payNoOldId(String s);
}
