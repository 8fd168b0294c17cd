/*
 * Checked exception for a failed request or unparseable reply, optionally wrapping the underlying
 * cause.
 */
package com.lanritra.basicprj.utils.http;

/**
 * 网络请求失败
 */
public class PuddingException extends Exception {
    public PuddingException(String msg) {
        super(msg);
    }

    public PuddingException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
