/*
 * Stand-in for the YiWan channel SDK (com.ywsdk.sdk): the exit dialog answer.
 */
package com.ywsdk.sdk.listener;

public interface OnExitCallback {
    void success();

    void fail();
}
