/*
 * Two small helpers: a blank-text test, and the app's display label as given by the
 * PackageManager.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;

public class MyUtil {
    public static boolean isEmpty(String s) {
        // Text that is only whitespace counts as empty, so "  " gives true, just as null does.
        return s == null || s.trim().length() == 0;
    }

    /** the app's label */
    public static String getAppName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
