/*
 * Names one request parameter as a name and a value, which doPost URL-encodes into the form body.
 */
package com.lanritra.basicprj.utils.http;

/**
 * 请求参数
 */
public interface NameValuePair {
    String getName();

    String getValue();
}
