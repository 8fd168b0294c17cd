/*
 * Stand-in for the ByteDance applog (Ocean Engine) collector SDK, not served here: instead of
 * sending to the collector it records, in order, every event it is given after init.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    private static InitConfig config;
    private static String userUniqueId;
    /** recorded events, e.g. "log_in method=phone is_success=true" */
    public static final List<String> events = new ArrayList<>();

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        record("init app_id=" + initConfig.appId + " channel=" + initConfig.channel);
    }

    public static InitConfig getInitConfig() { return config; }

    public static String getUserUniqueID() { return userUniqueId; }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
        record("user_unique_id " + id);
    }

    public static void onPause(Activity activity) { record("pause " + activity.getLocalClassName()); }

    public static void onResume(Activity activity) { record("resume " + activity.getLocalClassName()); }

    /** an event with its parameters; refused (as the collector would drop it) before init */
    public static void onEventV3(String event, String params) {
        if (config == null) throw new IllegalStateException("AppLog not initialised");
        record(event + " " + params);
    }

    private static synchronized void record(String event) {
        events.add(event);
    }
}
