package org.talvedor.sdk.base.support.multidex;

import android.content.Context;

/**
 * Below API 21 the extra dex files are installed by the app; from 21 on the platform loads them,
 * so there is nothing to do here.
 */
public class MultiDex {
    public static void install(Context context) {
    }
}
