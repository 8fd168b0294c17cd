/*
 * Tests SplashCsdkActivity's startup. Its layout comes from the plugin resources through
 * ReflectResource. With overlays disallowed it shows a dialog that opens the overlay settings. It
 * then requests runtime permissions with request code 321 and, only when all of them are granted,
 * starts the game activity and finishes. run() advances both the real clock and the looper's clock
 * so the splash's timers fire, and per-test setup and teardown give every test a fresh splash.
 */
package com.lanritra.basicprj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.main.CsdkTestHost;
import com.lanritra.basicprj.plugin.ReflectResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashCsdkActivityTest {

    /** lets the tip timer tick (250 ms each) while the main looper runs */
    static void run(SplashCsdkActivity splash, BooleanSupplier until, long maxMillis) throws InterruptedException {
        // Each round idles pending main-thread work, moves the looper clock 20 ms and sleeps 20
        // ms, so posted timers and background threads both progress. maxMillis counts rounds times
        // 20, so 3000 means 150 rounds, and more wall time than that passes.
        for (long t = 0; t < maxMillis && !until.getAsBoolean(); t += 20) {
            ShadowLooper.idleMainLooper();
            shadowOf(splash.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** the game activity it started, if any (the permission requests are started activities too) */
    static String startedGame(SplashCsdkActivity splash) {
        // getNextStartedActivity consumes the started intents. Intents without a component, such
        // as the permission requests, are skipped, and the first one naming a class is returned,
        // so a second call will not see it again.
        for (android.content.Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) return i.getComponent().getClassName();
        }
        return null;
    }

    ActivityController<SplashCsdkActivity> controller;

    @Before
    public void freshProcess() {
        // The flag is static and outlives a test in the same JVM; clearing it makes each splash
        // start with its resources not yet marked ready.
        ChannelConfig.resourceReady = false;
    }

    /** ends the splash, and with it its tip timer */
    @After
    public void destroy() {
        // Skipped when a test already destroyed the splash itself, as
        // itsPluginContextIsLetGoWithIt does.
        if (!controller.get().isDestroyed()) controller.destroy();
    }

    /** starts the splash and checks that its layout came from the resource APK */
    SplashCsdkActivity start() {
        controller = Robolectric.buildActivity(SplashCsdkActivity.class).setup();
        SplashCsdkActivity splash = controller.get();
        // The version view is looked up by name through the plugin resources, and its text must
        // read exactly "v3.93".
        TextView version = (TextView) ReflectResource.getInstance(splash).findViewByName(
                splash.getWindow().getDecorView(), "basic_sdk_version");
        assertEquals("v3.93", version.getText().toString());
        return splash;
    }

    SplashCsdkActivity startUntilPermissionsAsked() throws InterruptedException {
        SplashCsdkActivity splash = start();
        run(splash, () -> shadowOf(splash).getLastRequestedPermission() != null, 3000);
        assertEquals(321, shadowOf(splash).getLastRequestedPermission().requestCode);
        return splash;
    }

    @Test
    public void showsThePluginLayoutAndStartsTheGameOnceGranted() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        SplashCsdkActivity splash = start();
        run(splash, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        assertTrue(CsdkTestHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Tapping "确定" must start the overlay settings for a result. Overlays are allowed before
        // that result is delivered, so the splash goes on to the permission request.
        run(splash, () -> shadowOf(splash).peekNextStartedActivityForResult() != null, 1000);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, 0, null);
        run(splash, () -> shadowOf(splash).getLastRequestedPermission() != null, 2000);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.READ_PHONE_STATE", asked[0]);
        // Both results are granted, so the splash must finish within the run below and have
        // started the launcher activity named in the last assert.
        splash.onRequestPermissionsResult(321, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        run(splash, splash::isFinishing, 4000);
        assertTrue(splash.isFinishing());
        assertEquals("com.demo.launcher.MainActivity", startedGame(splash));
    }

    @Test
    public void itsPluginContextIsLetGoWithIt() {
        SplashCsdkActivity splash = start();
        controller.destroy();
        // Passes when the static pluginContext is null or wraps another context, so a destroyed
        // splash is not kept as its base.
        assertTrue(ReflectResource.pluginContext == null || ReflectResource.pluginContext.getBaseContext() != splash);
    }

    @Test
    public void aRefusedPermissionKeepsItFromJumping() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        SplashCsdkActivity splash = startUntilPermissionsAsked();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // One denial, delivered twice, must keep the splash open for the 3.5 s run with a dialog
        // showing and no game activity started.
        splash.onRequestPermissionsResult(321, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        splash.onRequestPermissionsResult(321, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        run(splash, splash::isFinishing, 3500);
        assertFalse(splash.isFinishing());
        assertNull(startedGame(splash));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
