/*
 * Declares the two Application-level hooks a channel can implement: attachBaseContext, which also
 * gets the base Context, and onCreateApplication.
 */
package org.talvedor.sdk.base.inter;

import android.app.Application;
import android.content.Context;

/**
 * Application calls a channel may take.
 */
public interface IApplication {
    void attachBaseContext(Application application, Context context);

    void onCreateApplication(Application application);
}
