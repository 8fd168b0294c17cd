/* Stand-in for the ChuangChao (com.chuanchao.sdklibrary) channel SDK: pay answer. */
package com.chuanchao.sdklibrary.callback.model;

public class SDKPayResult {
    private final String orderId;

    public SDKPayResult(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "SDKPayResult{orderId=" + orderId + "}";
    }
}
