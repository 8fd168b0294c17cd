/*
 * Declares the outcome of a server call: a code and a result on success, or error text otherwise.
 */
package org.talvedor.sdk.poly.http.callback;

/**
 * 聚合服务器接口回调
 */
public interface IApiCallback {
    void onSuccess(int code, Object object);

    void onFailed(String error);
}
