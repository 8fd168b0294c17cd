/* Stand-in for the 8U (com.junyu.sdk) channel SDK: keeps the application for the SDK's plug-ins. */
package com.junyu.sdk;

import android.app.Application;

public class ReflectFactory {
    private static final ReflectFactory INSTANCE = new ReflectFactory();
    private Application application;

    public static ReflectFactory getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
