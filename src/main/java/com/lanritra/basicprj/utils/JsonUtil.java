/*
 * Parses JSON into a generic type assembled from a raw class and its type arguments, turning Gson
 * parse errors into org.json's checked JSONException.
 */
package com.lanritra.basicprj.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

/**
 * JSON 解析: fromJson(json, ArrayList.class, Item.class) 得到 ArrayList&lt;Item&gt;
 */
public class JsonUtil {
    public static Object fromJson(String json, Class<?> rawType, Class<?>... typeArguments) throws JSONException {
        try {
            return new Gson().fromJson(json, TypeToken.getParameterized(rawType, typeArguments).getType());
        } catch (JsonParseException e) {
            // Only the message is carried over, so the original Gson exception and its stack trace
            // are lost.
            throw new JSONException(e.getMessage());
        }
    }
}
