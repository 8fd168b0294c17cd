/*
 * Receives the outcome of a permission request as a bare success or failure.
 */
package com.raldanor.permission;

/**
 * 权限申请结果: 全部获取后 onSuccess, 用户放弃时 onFail
 */
public interface PUDOnRequestPermissionsResultCallback {
    void onSuccess();

    void onFail();
}
