/* Stand-in for the JiaJia (com.cy.yyjia.sdk) channel SDK: pay result listener. */
package com.cy.yyjia.sdk.listener;

public interface PayListener {
    void onSuccess(String orderId, String money);

    void onError();

    void onCancel();
}
