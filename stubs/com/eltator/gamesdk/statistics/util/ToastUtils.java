/*
 * Stand-in for the TWSDK platform host's toast helper (com.eltator.gamesdk.statistics.util).
 */
package com.eltator.gamesdk.statistics.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void toastShow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
