/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): role report listener. */
package com.kyzh.sdk.callback;

public interface Bjkyzh_PostRolesCallBack {
    void postSuccess(String s);

    void postError(String s);
}
