/* Stand-in for the JiaJia (com.cy.yyjia.sdk) channel SDK: exit dialog listener. */
package com.cy.yyjia.sdk.listener;

public interface ExitGameListener {
    void onSuccess();

    void onCancel();
}
