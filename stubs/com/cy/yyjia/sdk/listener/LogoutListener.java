/* Stand-in for the JiaJia (com.cy.yyjia.sdk) channel SDK: logout result listener. */
package com.cy.yyjia.sdk.listener;

public interface LogoutListener {
    void onSuccess();

    void onCancel();

    void onError();
}
