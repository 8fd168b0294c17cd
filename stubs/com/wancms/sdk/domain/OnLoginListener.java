/* Stand-in for the wancms channel SDK (com.wancms.sdk): login listener. */
package com.wancms.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack back);

    void loginError(LoginErrorMsg error);
}
