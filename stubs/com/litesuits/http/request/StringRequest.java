/*
 * Stand-in for the LiteHttp client (com.litesuits.http), not served: a GET whose answer is text.
 */
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;

public class StringRequest {
    private final String uri;
    private HttpListener<String> httpListener;

    public StringRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public StringRequest setHttpListener(HttpListener<String> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    public HttpListener<String> getHttpListener() {
        return httpListener;
    }
}
