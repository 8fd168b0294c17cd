/* Stand-in for the JiaJia (com.cy.yyjia.sdk) channel SDK: init result listener. */
package com.cy.yyjia.sdk.listener;

public interface InitListener {
    void onSuccess();

    void onError(String msg);
}
