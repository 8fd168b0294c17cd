/*
 * Stand-in for the TianYu channel SDK (com.tygrm.sdk): the SDK's Application base class.
 */
package com.tygrm.sdk;

import android.app.Application;

public class TYRApplication extends Application {
    public TYRApplication() {
    }

    public TYRApplication(int i) {
    }
}
