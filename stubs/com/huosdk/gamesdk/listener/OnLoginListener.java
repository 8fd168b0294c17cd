/*
 * Stand-in for the com.huosdk.gamesdk channel SDK (SdkImplFeiYu family), not the real SDK:
 * the sign-in answer.
 */
package com.huosdk.gamesdk.listener;

import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;

public interface OnLoginListener {
    void loginSuccess(LogincallBack callBack);

    void loginError(LoginErrorMsg errorMsg);
}
