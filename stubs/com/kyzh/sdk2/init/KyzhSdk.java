/* Stand-in for the kyzh channel SDK, version 2 (com.kyzh.sdk2.init): the application-level setup. */
package com.kyzh.sdk2.init;

import android.app.Application;

public class KyzhSdk {
    static Application application;

    public static void init(Application app) {
        application = app;
    }
}
