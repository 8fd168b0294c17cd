/* Stand-in for the kyzh channel SDK (com.kyzh.sdk): login dialog close listener. */
package com.kyzh.sdk.listener;

public interface IBtn_CloseListener {
    void dialogDis(String msg);
}
