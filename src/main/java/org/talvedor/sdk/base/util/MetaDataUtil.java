/*
 * Reads values from the application's manifest meta-data Bundle, fetched again from the
 * PackageManager on every call. The text lookup and the int lookup both treat a missing Bundle and
 * a missing key alike, falling back to null or to a default.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class MetaDataUtil {
    /** the meta-data that names the channel, see SdkChannelID */
    public static final String CHANNEL_ID = "POLY_CHANNEL_ID";

    /**
     * Any failure, including the package lookup itself, is logged and turned into null, which
     * callers then treat as an absent key.
     */
    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            Logger.e("meta-data not readable: " + e);
            return null;
        }
    }

    /** the channel id, or -1 when the manifest has none */
    public static int getChannelId(Context context) {
        return getMetaDataIntValue(context, CHANNEL_ID, -1);
    }

    /** a text value; a number written in the manifest is handed back as its text */
    public static String getMetaDataValue(Context context, String key) {
        Bundle metaData = getMetaData(context);
        if (metaData == null || metaData.get(key) == null) {
            return null;
        }
        // String.valueOf returns text unchanged and turns a number into its decimal text, so an
        // int 42 comes back as "42".
        return String.valueOf(metaData.get(key));
    }

    /**
     * Uses the default 0, so a missing key and a key set to 0 look the same; getChannelId passes
     * -1 instead so the two can be told apart.
     */
    public static int getMetaDataIntValue(Context context, String key) {
        return getMetaDataIntValue(context, key, 0);
    }

    /**
     * A value stored as an Integer is returned directly. Anything else is turned into text,
     * trimmed and parsed, so " 7 " gives 7.
     */
    private static int getMetaDataIntValue(Context context, String key, int defValue) {
        Bundle metaData = getMetaData(context);
        if (metaData == null || metaData.get(key) == null) {
            return defValue;
        }
        Object value = metaData.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            // Non-numeric text, a decimal such as "1.5", and numbers beyond int range all fall
            // back to defValue instead of throwing.
            return defValue;
        }
    }
}
