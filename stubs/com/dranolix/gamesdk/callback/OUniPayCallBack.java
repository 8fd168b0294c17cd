/*
 * Stand-in for the OUniApi sign-in and billing SDK (com.dranolix.gamesdk): a callback it answers.
 */
package com.dranolix.gamesdk.callback;

public interface OUniPayCallBack {
    void onPaySuccess();
    void onPayFailed();
    void onPayCancel();
    void onPayChecking();
}
