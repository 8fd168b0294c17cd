/*
 * Receives the result of one request.
 */
package org.talvedor.sdk.base.http;

public interface IRequestCallback {
    void onResponse(ResultInfo result);
}
