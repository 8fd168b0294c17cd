/*
 * A runnable example, not an assertion test. A game inits CollectManager with channel 39, then
 * registers, logs in, sets a user id, purchases, pauses and resumes. Every line AppLog recorded is
 * then printed to stdout.
 */
package com.norlatro.messagecollect;

import android.app.Activity;
import android.app.Application;

import com.bytedance.applog.AppLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Example: a game reporting through CollectManager; prints what the applog stand-in received.
 * mvn -q -o test -Dtest=CollectManagerExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectManagerExample {
    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CollectManager collect = CollectManager.getInstance();
        // init comes first, because CollectManagerTest shows that events are not forwarded until a
        // channel is set.
        collect.init(game, "39");
        collect.onEventRegister("account", true);
        collect.onEventLogin("account", true);
        collect.setUserUniqueID("user-1001");
        collect.onEventPurchase("gem", "60 gems", "order-1", 6, "CNY", true, 600);
        collect.onPause(game);
        collect.onResume(game);
        // AppLog.events is static and is not cleared here, so lines from earlier tests in the same
        // JVM may print too.
        for (String event : AppLog.events) System.out.println("applog: " + event);
    }
}
