/*
 * Receives the outcome of authorization, with a code and a message on failure.
 */
package com.raldanor.juhe.callback;

public interface JHAuthCallBack {
    void onAuthSuccess();

    void onAuthFail(int code, String msg);
}
