/*
 * Stand-in for the NanJingHongChu channel SDK (com.gw.sdk): its database setup, nothing to set up here.
 */
package com.gw.sdk.litepal;

import android.content.Context;

public class LitePal {
    public static void initialize(Context context) {
    }
}
