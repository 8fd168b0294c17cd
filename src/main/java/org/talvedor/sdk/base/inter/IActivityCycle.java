/*
 * Declares the Activity lifecycle hooks a channel can implement. Each call passes the Activity
 * concerned, and onActivityResult and onNewIntent also pass the Intent the platform delivered.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity lifecycle calls a channel may take.
 */
public interface IActivityCycle {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);
}
