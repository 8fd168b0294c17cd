/*
 * Logout and account-switch results share this interface, each with success, failure and cancel.
 * CsdkCallBackManager sends all six to one JHLogoutCallBack.
 */
package com.lanritra.basicprj.callback;

/**
 * 注销/切换账号回调
 */
public interface LogoutCallBack {
    void logoutSuccess();

    void logoutFaild(int code, String msg);

    void logoutCancel();

    void switchAccountSuccess();

    void switchAccountFaild(int code, String msg);

    void switchAccountCancel();
}
