/*
 * Keeps one process-wide wrapper around a private SharedPreferences file and exposes string and
 * boolean reads and writes, each write committed at once through the single editor made in the
 * constructor.
 */
package com.lanritra.basicprj.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 对于每个渠道作不出的本地数据记录
 *
 * data record of each channel
 *
 */
public class ChannelPrefs {
    /**
     * volatile lets the double-checked creation in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile ChannelPrefs instance = null;

    private Context context;
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;
    /**
     * 渠道标识，默认为OTHER
     *
     * channel tag, OTHER by default
     */
    public static String channel = "OTHER";

    private ChannelPrefs(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("YL_Channel_SY", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    public static ChannelPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (ChannelPrefs.class) {
                if (instance == null) {
                    // The application context is kept, so later calls ignore their context
                    // argument.
                    instance = new ChannelPrefs(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public String getString(String key) {
        // A missing key gives "" rather than null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously, blocking the caller until the file is saved.
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
