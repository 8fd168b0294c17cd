/*
 * Stand-in for the com.huosdk.gamesdk channel SDK (SdkImplFeiYu family), not the real SDK:
 * the role report answer.
 */
package com.huosdk.gamesdk.listener;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String message);
}
