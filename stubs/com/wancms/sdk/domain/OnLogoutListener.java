/* Stand-in for the wancms channel SDK (com.wancms.sdk): logout listener. */
package com.wancms.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack back);

    void logoutError(LogoutErrorMsg error);
}
