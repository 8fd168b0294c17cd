/*
 * Stand-in for the NanJingHongChu channel SDK (com.gw.sdk): its folder setup, nothing to set up here.
 */
package com.gw.sdk.utils;

import android.content.Context;

public class CommonUtil {
    public static void initFolderPath(Context context) {
    }
}
