/*
 * Checks the success and failure paths of Permissioner_backup against a Robolectric activity.
 * Callback outcomes go into a shared StringBuilder, so each test can assert the exact sequence of
 * onSuccess and onFail calls. The first test shows that a permission already held is not
 * requested. The second drives a denial into the dialog, then repeats the walk to show that
 * leaving the dialog with the back key also counts as a refusal.
 */
package com.raldanor.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The builder is appended to rather than replaced, so two failures read as "failfail" and any
     * extra callback shows up in the assertions.
     */
    private final StringBuilder result = new StringBuilder();
    private final PUDOnRequestPermissionsResultCallback callback = new PUDOnRequestPermissionsResultCallback() {
        public void onSuccess() { result.append("success"); }
        public void onFail() { result.append("fail"); }
    };

    @Test
    public void walksThePermissionsAndSucceedsWhenAllAreGranted() {
        // Granting CAMERA in advance is what makes RECORD_AUDIO the first and only request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        Permissioner_backup permissioner = new Permissioner_backup(asked, activity, 7, callback);
        permissioner.star(false);
        // CAMERA is held already, so only RECORD_AUDIO is asked for
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No callback fires while a request is still unanswered.
        assertEquals("", result.toString());
        permissioner.onRequestPermissionsResult(7, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("success", result.toString());
        assertFalse(permissioner.isStar());
    }

    @Test
    public void failsWhenARefusedPermissionIsNotGrantedInSettings() {
        Permissioner_backup permissioner = new Permissioner_backup(new String[]{Manifest.permission.READ_CONTACTS}, activity, 8, callback);
        permissioner.star(false);
        permissioner.onRequestPermissionsResult(8, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        // refused after it was asked once: the dialog offers the settings screen or giving up
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the give-up choice. Idling the main looper lets any work queued
        // by the click run before the result is checked.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail", result.toString());

        // asked again, the user leaves the same dialog with the back key: a refusal too, and the walk ends
        permissioner.star(false);
        // The newest dialog is the one shown by this second walk.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failfail", result.toString());
        // After the second refusal, isInterfaceStar() must report false.
        assertFalse(permissioner.isInterfaceStar());
    }
}
