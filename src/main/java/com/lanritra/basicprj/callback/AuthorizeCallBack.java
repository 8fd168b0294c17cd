/*
 * Receives authorization success, or failure with a code and message. CsdkCallBackManager forwards
 * both to the game's JHAuthCallBack.
 */
package com.lanritra.basicprj.callback;

/**
 * 授权(初始化)回调
 */
public interface AuthorizeCallBack {
    void onSuccess();

    void onFail(int code, String msg);
}
