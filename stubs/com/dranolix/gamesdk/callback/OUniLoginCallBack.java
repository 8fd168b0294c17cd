/*
 * Stand-in for the OUniApi sign-in and billing SDK (com.dranolix.gamesdk): a callback it answers.
 */
package com.dranolix.gamesdk.callback;

import com.dranolix.gamesdk.model.params.OUniUserInfo;

public interface OUniLoginCallBack {
    void onLoginSuccess(OUniUserInfo info);
    void onLoginCanceled();
    void onLoginFailed();
}
