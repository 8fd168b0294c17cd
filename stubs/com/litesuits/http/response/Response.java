/*
 * Stand-in for the LiteHttp client (com.litesuits.http), not served: a request's outcome.
 */
package com.litesuits.http.response;

import android.util.Log;

import com.litesuits.http.exception.HttpException;

public class Response<T> {
    private final String uri;
    private int httpStatus;
    private T result;
    private HttpException exception;

    public Response(String uri) {
        this.uri = uri;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public HttpException getException() {
        return exception;
    }

    public void setException(HttpException exception) {
        this.exception = exception;
    }

    public void printInfo() {
        Log.i("LiteHttp", "HTTP " + httpStatus + " " + uri.split("\\?")[0] + " -> " + result);
    }
}
