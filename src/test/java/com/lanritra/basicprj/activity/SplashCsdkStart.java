/*
 * Walks the splash through its startup and prints each stage instead of asserting, reusing
 * SplashCsdkActivityTest's run and startedGame helpers. It reports the named layout views and
 * their visibility, then answers the overlay dialog, the settings result and the permission
 * request in the order the splash raises them. It ends by printing which game activity was
 * started, if any.
 */
package com.lanritra.basicprj.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.lanritra.basicprj.main.CsdkTestHost;
import com.lanritra.basicprj.plugin.ReflectResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

/**
 * Start: SplashCsdkActivity as the launcher screen under Robolectric, the host playing the user:
 * it allows the overlay permission and grants (or, with -Dgrant=false, refuses) the runtime
 * permissions the splash asks for, and prints what the splash shows and which activity it starts.
 * Run: mvn -q -o test -Dtest=SplashCsdkStart -Dsurefire.failIfNoSpecifiedTests=false [-Dgrant=false]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashCsdkStart {
    /**
     * Resource names looked up through ReflectResource; each must exist in the splash's layout,
     * since the loop reads its visibility without a null check.
     */
    static final String[] VIEWS = {"ylcsdk_auth_logolayout", "ylcsdk_auth_logo", "ylcsdk_auth_tiplayout",
            "ylcsdk_auth_tiplayout_bottom", "basic_sdk_version"};

    static void print(String line) {
        System.out.println("[host] " + line);
    }

    @Test
    public void run() throws Exception {
        // Any value except "false", including none at all, means the permissions are granted.
        boolean grant = !"false".equals(System.getProperty("grant"));
        // Overlays start disallowed, so the splash raises the overlay dialog the first wait looks
        // for.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<SplashCsdkActivity> controller = Robolectric.buildActivity(SplashCsdkActivity.class).setup();
        SplashCsdkActivity splash = controller.get();
        ShadowActivity shadow = shadowOf(splash);
        View root = splash.getWindow().getDecorView();
        ReflectResource res = ReflectResource.getInstance(splash);
        for (String name : VIEWS) {
            View v = res.findViewByName(root, name);
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            print("shows " + name + (v.getVisibility() == View.VISIBLE ? " (visible)" : " (hidden)") + text);
        }
        SplashCsdkActivityTest.run(splash, () -> ShadowDialog.getLatestDialog() != null, 3000);
        print("dialog: overlay permission asked; tapping 确定");
        CsdkTestHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        SplashCsdkActivityTest.run(splash, () -> shadow.peekNextStartedActivityForResult() != null, 1000);
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        print("opened " + settings.getAction() + "; the user allows it");
        // Overlays are allowed before the result comes back, as they would be once the user
        // switched them on in settings.
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(settings, 0, null);
        SplashCsdkActivityTest.run(splash, () -> shadow.getLastRequestedPermission() != null, 2000);
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        print("asks for " + Arrays.toString(asked) + "; the user " + (grant ? "grants" : "refuses") + " them");
        // One result per requested permission, all the same, so the splash sees either all granted
        // or all denied.
        int[] results = new int[asked.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // 321 is the request code the splash uses, as SplashCsdkActivityTest asserts.
        splash.onRequestPermissionsResult(321, asked, results);
        SplashCsdkActivityTest.run(splash, splash::isFinishing, 4000);
        // After a refusal the splash is expected to stay open with a dialog showing, and this line
        // prints only in that case.
        if (!grant && ShadowDialog.getLatestDialog().isShowing()) {
            print("dialog: permissions refused, the splash stays");
        }
        String game = SplashCsdkActivityTest.startedGame(splash);
        print(game == null ? "started no game activity" : "started " + game + (splash.isFinishing() ? " and finished" : ""));
        // Destroying the splash also ends its tip timer, as the test class's @After step does.
        controller.destroy();
    }
}
