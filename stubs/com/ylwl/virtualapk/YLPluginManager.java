/*
 * Stand-in for the YL virtual-APK plug-in host (not the real host): the project runs as a plain
 * app here, so the application, context and activity come back as they are given, assets are the
 * context's own, and the host has no config of its own (null: callers read their assets).
 */
package com.ylwl.virtualapk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;

public class YLPluginManager {
    private static final YLPluginManager INSTANCE = new YLPluginManager();

    public static YLPluginManager getInstance() {
        return INSTANCE;
    }

    public static Application resetApplcation(Application application) {
        return application;
    }

    public static Context resetContext(Context context) {
        return context;
    }

    public static Activity resetActivity(Activity activity) {
        return activity;
    }

    public AssetManager getAssets(Context context) {
        return context.getAssets();
    }

    public InputStream getAssetsConfigParameter(Context context, String name) {
        return null;
    }
}
