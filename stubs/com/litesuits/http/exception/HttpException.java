/*
 * Stand-in for the LiteHttp client (com.litesuits.http), not served: a failed request.
 */
package com.litesuits.http.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
