/*
 * Receives the outcome of two flows, logging out and switching accounts, each as success, failure
 * with a code and a message, or cancellation.
 */
package com.raldanor.juhe.callback;

public interface JHLogoutCallBack {
    void onLogoutSuccess();

    void onLogoutFail(int code, String msg);

    void onLogoutCancel();

    void onSwitchAccountSuccess();

    void onSwitchAccountFail(int code, String msg);

    void onSwitchAccountCancel();
}
