/*
 * Collects every result a channel can report: authorization, payment, login, logout, account
 * switch and exit. Success, failure and cancel are separate methods, and failures carry a code and
 * message. DefaultCsdkView.csdkInit calls only authSuccess.
 */
package com.lanritra.basicprj.callback;

/**
 * 渠道实现类回调给联盟的全部结果
 */
public interface CallBackAll {
    void authFail(int vCode, String eMsg);

    void authSuccess();

    void payCancel();

    void payFail(int vCode, String eMsg);

    void paySuccess(String orderDesc);

    void payChecking();

    /**
     * Login success is passed as an untyped Object.
     */
    void loginSuccess(Object obj1);

    void loginFaild(int vCode, String eMsg);

    void loginCancel();

    void logoutSuccess();

    void logoutCancel();

    void logoutFaild(int vCode, String eMsg);

    void switchAccountSuccess();

    void switchAccountCancel();

    void switchAccountFaild(int vCode, String eMsg);

    void exit();

    void exitCancel();

    void exitFail(int vCode, String eMsg);
}
