/* Stand-in for the 8U (com.junyu.sdk) channel SDK: the one listener every SDK result goes to. */
package com.junyu.sdk.interfaces;

import com.junyu.sdk.beans.UserInfo;

public interface ISdkResultListener {
    void onInitSuccess();

    void onInitFailed(String message);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String message);

    void onLoginCancel();

    void onLogoutSuccess();

    void onLogoutFailed(String message);

    void onSwitchAccountSuccess(UserInfo userInfo);

    void onSwitchAccountFailed(String message);

    void onSwitchAccountCancel();

    void onSetRoleInfoSuccess();

    void onSetRoleInfoFailed(String message);

    void onPaySuccess(String orderId, String productId, String message);

    void onPayFailed(String orderId, String message);

    void onPayCancel(String orderId);

    void onExitSuccess();

    void onExitFailed(String message);
}
