/*
 * Holds a request result as a numeric code, a message and untyped data, which callers must cast
 * themselves.
 */
package org.talvedor.sdk.base.http;

/**
 * 接口返回: code 1 ok, 0 refused, -1 no answer.
 */
public class ResultInfo {
    public int code;
    public String msg;
    public Object data;

    @Override
    public String toString() {
        // data is printed through its own toString, so its output shape depends on the object
        // stored.
        return "ResultInfo{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
