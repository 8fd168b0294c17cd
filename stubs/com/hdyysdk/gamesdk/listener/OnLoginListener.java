/*
 * Stand-in for the com.hdyysdk.gamesdk channel SDK (SdkImplZhongYouV2), not the real SDK:
 * the sign-in answer.
 */
package com.hdyysdk.gamesdk.listener;

import com.hdyysdk.gamesdk.model.LoginErrorMsg;
import com.hdyysdk.gamesdk.model.LogincallBack;

public interface OnLoginListener {
    void loginSuccess(LogincallBack callBack);

    void loginError(LoginErrorMsg errorMsg);
}
