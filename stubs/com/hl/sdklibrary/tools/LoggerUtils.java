/* Stand-in for the HunLuo (com.hl.sdklibrary) channel SDK: its log helper. */
package com.hl.sdklibrary.tools;

import android.util.Log;

public class LoggerUtils {
    public static void i(String msg) {
        Log.i("hlsdk", msg);
    }
}
