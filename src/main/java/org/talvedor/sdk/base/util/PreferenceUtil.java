/*
 * Stores and reads ints in one private SharedPreferences file, named by NAME.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;

/**
 * The SDK's own preferences.
 */
public class PreferenceUtil {
    private static final String NAME = "poly_sdk";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // An unset key reads as 0, which cannot be told apart from a stored 0.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
