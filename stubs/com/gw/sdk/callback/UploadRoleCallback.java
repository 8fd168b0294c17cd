/*
 * Stand-in for the NanJingHongChu channel SDK (com.gw.sdk): the role report answer.
 */
package com.gw.sdk.callback;

public interface UploadRoleCallback {
    void postSuccess(String msg);

    void postFailed(String msg);
}
