/* Stand-in for the JiaJia (com.cy.yyjia.sdk) channel SDK: login result listener. */
package com.cy.yyjia.sdk.listener;

public interface LoginListener {
    void onSuccess();

    void onError(String msg);

    void onCancel();
}
