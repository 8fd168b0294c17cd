/* Stand-in for the HunLuo (com.hl.sdklibrary) channel SDK: reads one field of a JSON answer (through Gson). */
package com.hl.sdklibrary.tools;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class GsonUtils {
    public static String getValue(String json, String key) {
        JsonElement e = JsonParser.parseString(json).getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
