/*
 * Receives the payment outcome; onPayChecking covers a result that is not yet final.
 */
package com.raldanor.juhe.callback;

public interface JHPayCallBack {
    void onPaySuccess(String msg);

    void onPayFail(int code, String msg);

    void onPayCancel();

    void onPayChecking();
}
