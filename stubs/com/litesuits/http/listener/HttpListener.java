/*
 * Stand-in for the LiteHttp client (com.litesuits.http), not served: the answers of a request, on
 * the main thread; a failure is logged unless overridden.
 */
package com.litesuits.http.listener;

import android.util.Log;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

public abstract class HttpListener<T> {
    public void onSuccess(T data, Response<T> response) {
    }

    public void onFailure(HttpException e, Response<T> response) {
        Log.w("LiteHttp", "request failed: " + e.getMessage());
    }

    public void onEnd(Response<T> response) {
    }
}
