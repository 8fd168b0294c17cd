/*
 * Drives Permissioner_backup through a two-permission request under Robolectric, playing a user
 * who grants whatever was last requested until the permissioner stops. The loop depends on two
 * things: star(false) issues the first request, and each onRequestPermissionsResult call with
 * request code 1 moves on to the next permission or ends the walk, after which isStar() turns
 * false.
 */
package com.raldanor.permission;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Example: a game screen asks for two permissions one by one; the user grants each.
 * mvn -q -o test -Dtest=PermissionerExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionerExample {
    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Permissioner_backup permissioner = new Permissioner_backup(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, game, 1,
                new PUDOnRequestPermissionsResultCallback() {
                    public void onSuccess() { System.out.println("onSuccess: all granted"); }
                    public void onFail() { System.out.println("onFail"); }
                });
        permissioner.star(false);
        while (permissioner.isStar()) {
            // Reads the permission the activity asked for most recently from Robolectric's shadow,
            // so the loop follows whatever order the permissioner chooses.
            String asked = shadowOf(game).getLastRequestedPermission().requestedPermissions[0];
            System.out.println("asked for " + asked + ", user grants it");
            // The permission is granted at the application level before the result is reported, so
            // later permission checks agree with the answer passed next.
            shadowOf(game.getApplication()).grantPermissions(asked);
            // The request code must match the 1 given to the constructor.
            permissioner.onRequestPermissionsResult(1, new String[]{asked}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
    }
}
