/*
 * Receives exit success, cancel or failure. CsdkCallBackManager forwards each one to the matching
 * JHExitCallBack method.
 */
package com.lanritra.basicprj.callback;

/**
 * 退出回调
 */
public interface ExitCallBack {
    void exitSuccess();

    void exitCancel();

    void exitFail(int code, String msg);
}
