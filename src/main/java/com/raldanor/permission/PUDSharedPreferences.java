/*
 * Stores boolean flags in a private preferences file through a lazily created process-wide
 * instance.
 */
package com.raldanor.permission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 权限申请记录(是否已申请过某权限、是否已显示过提示框)
 */
public class PUDSharedPreferences {
    private static final String SettingFile = "Raldanor_Permission";
    private static PUDSharedPreferences mInstance = null;
    private SharedPreferences mSettings;

    private PUDSharedPreferences(Context pContext) {
        // Only the application context passed in by getInstance is kept, so the static instance
        // holds no Activity.
        mSettings = pContext.getSharedPreferences(SettingFile, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * Context passed on every later call is ignored.
     */
    public static PUDSharedPreferences getInstance(Context pContext) {
        if (mInstance == null) {
            synchronized (PUDSharedPreferences.class) {
                if (mInstance == null) {
                    mInstance = new PUDSharedPreferences(pContext.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    public boolean loadBooleanKey(String key, boolean def) {
        return mSettings.getBoolean(key, def);
    }

    public void saveBooleanKey(String key, boolean val) {
        // commit() writes synchronously, so the flag is on disk before this returns.
        mSettings.edit().putBoolean(key, val).commit();
    }
}
