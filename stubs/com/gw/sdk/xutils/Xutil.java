/*
 * Stand-in for the NanJingHongChu channel SDK (com.gw.sdk): its http helper setup, nothing to set up here.
 */
package com.gw.sdk.xutils;

import android.app.Application;

public class Xutil {
    public static class Ext {
        public static void init(Application application) {
        }

        public static void setDebug(boolean debug) {
        }
    }
}
