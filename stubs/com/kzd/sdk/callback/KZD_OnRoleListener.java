/* Stand-in for the GT (com.kzd.sdk) channel SDK: role report listener. */
package com.kzd.sdk.callback;

public interface KZD_OnRoleListener {
    void onRolesSuccess(String message);

    void onRolesError(String message);
}
