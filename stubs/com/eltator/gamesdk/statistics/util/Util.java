/*
 * Stand-in for the TWSDK platform host's statistics utilities (com.eltator.gamesdk.statistics.util):
 * the device id, made once and kept in the app's preferences.
 */
package com.eltator.gamesdk.statistics.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Util {
    public static String getDeviceParams(Context context) {
        SharedPreferences sp = context.getSharedPreferences("tw_device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
