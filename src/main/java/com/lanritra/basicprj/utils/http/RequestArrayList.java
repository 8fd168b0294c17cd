/*
 * Adds to ArrayList one method that skips nulls, so callers can add optional parameters without
 * checking them first.
 */
package com.lanritra.basicprj.utils.http;

import java.util.ArrayList;

/**
 * 请求参数列表: checkAndAdd 忽略 null 参数
 */
public class RequestArrayList<T> extends ArrayList<T> {
    public void checkAndAdd(T item) {
        if (item != null) {
            add(item);
        }
    }
}
