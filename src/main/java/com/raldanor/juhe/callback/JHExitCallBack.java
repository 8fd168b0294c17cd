/*
 * Receives the outcome of an exit request: confirmed, cancelled, or failed with a code and a
 * message.
 */
package com.raldanor.juhe.callback;

public interface JHExitCallBack {
    void onExitSuccess();

    void onExitCancel();

    void onExitFail(int code, String msg);
}
