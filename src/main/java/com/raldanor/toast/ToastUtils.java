/*
 * Shows short toasts from any thread without a caller-supplied Context.
 */
package com.raldanor.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 无需传入 Context 的 Toast: 使用当前进程的 Application, 在主线程显示
 */
public class ToastUtils {

    /**
     * Posting to the main looper lets background threads call this; if no application is found,
     * the message is silently dropped.
     */
    public static void show(final String msg) {
        final Context context = application();
        if (context == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static Context application() {
        try {
            // Reads the current Application by reflection; any failure, including a null result,
            // makes show() do nothing.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
