/*
 * run is the only test. It starts a PolyServer, builds MainActivity, applies each tap from the
 * taps property in order, and calls report after every step. tap turns a tap name into a lifecycle
 * call or a click on a view found by resource id, on the float view or on a dialog button; press
 * clicks only a view that is shown. report lets the loopers and the server run, then prints the
 * toasts and the dialog that are new since the last report, followed by the labels of the visible
 * demo buttons. toastsSeen, dialogSeen and note carry state between reports, and exitCode, set by
 * the SecurityManager, stops the loop.
 */
package com.demo.launcher;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.talvedor.sdk.base.Bean;

import polyserver.PolyServer;
import standin.StandIn;

/**
 * The demo's start: Robolectric is the host. It starts the poly server stand-in on this machine,
 * points the app at it, launches MyApplication + MainActivity as the manifest declares them, makes
 * the taps named in -Dtaps (view names, comma separated, in order; "float" taps the channel's
 * float view, "yes", "no" and "neutral" the latest dialog's buttons, "pause" and "resume" pause and
 * resume the game activity) and prints after each what the screen shows. Where the game ends its
 * process (System.exit) the start reports it and ends.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {
    /**
     * The demo's buttons by resource id name. report prints the labels of the visible ones, and
     * DemoAppTest checks which of them show.
     */
    static final String[] BUTTONS = {"port_user_login", "port_user_switch", "port_user_logout", "port_user_create_role",
            "port_user_role_login", "port_user_role_level_up", "port_user_show_float", "port_user_hide_float",
            "port_real_name", "port_user_pay", "port_exit"};
    /** the taps for a dialog's buttons */
    static final String[] DIALOG_TAPS = {"yes", "no", "neutral"};
    /**
     * Same order as DIALOG_TAPS: a tap name's index picks the button constant at that index, so
     * "no" at index 1 picks BUTTON_NEGATIVE.
     */
    static final int[] DIALOG_BUTTONS = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
    /**
     * How many toasts have already been printed; report prints only the toasts from this index on.
     */
    private int toastsSeen;
    /**
     * The last dialog printed, so a dialog still open at the next step is not printed again.
     */
    private AlertDialog dialogSeen;
    /**
     * A message from press or from the exit path; the next report prints it once and then clears
     * it.
     */
    private String note = "";
    /** the code the game asked System.exit for, once it did */
    private Integer exitCode;

    @Test
    public void run() throws Exception {
        // The port comes from -Dport, or 0 when that property is unset.
        PolyServer server = startServer(Integer.getInteger("port", 0));
        // the game's System.exit would end this JVM: the start stops it there (Java 17 still lets it)
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission means the manager blocks nothing except exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The code is recorded before throwing, so the catch below can tell the game's
                // exit apart from any other SecurityException.
                exitCode = status;
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class);
        String step = "start";
        try {
            report(game.setup().get(), step);
            // Blank entries, such as one left by a trailing comma, are skipped by the isEmpty
            // check below.
            for (String tap : System.getProperty("taps", "").split(",")) {
                // Checked before each tap because the game's SecurityException may not propagate
                // to this loop; exitCode alone shows the exit happened.
                if (exitCode != null) {
                    break;
                }
                // step is set before the tap runs, so the exit report after the loop names the tap
                // that caused the exit.
                step = "tap " + tap.trim();
                if (!tap.trim().isEmpty()) {
                    tap(game, tap.trim());
                    report(game.get(), step);
                }
            }
        } catch (SecurityException e) {
            // A SecurityException that did not come from the game's exit is rethrown and fails the
            // run.
            if (exitCode == null) {
                throw e;
            }
        } finally {
            // Removing the manager in finally restores normal exits even when a step throws, and
            // the server is stopped on every path.
            System.setSecurityManager(null);
            server.stop();
        }
        if (exitCode != null) {
            note = "  the game exited (System.exit(" + exitCode + ")), the start ends\n";
            // This final report skips settle, because exitCode is now set.
            report(game.get(), step);
        }
    }

    private void tap(ActivityController<MainActivity> game, String tap) {
        MainActivity activity = game.get();
        // The latest dialog is used only while it is still showing; a dismissed one counts as
        // none, and press then notes that nothing shows.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog = dialog != null && dialog.isShowing() ? dialog : null;
        // pause and resume go through the ActivityController, which drives the activity's
        // lifecycle instead of clicking anything.
        if (tap.equals("pause")) {
            game.pause();
        } else if (tap.equals("resume")) {
            game.resume();
        } else if (tap.equals("float")) {
            press("float view", StandIn.floatView(activity));
        } else if (List.of(DIALOG_TAPS).contains(tap)) {
            press("dialog button " + tap, dialog == null ? null
                    : dialog.getButton(DIALOG_BUTTONS[List.of(DIALOG_TAPS).indexOf(tap)]));
        } else {
            // Any other tap is taken as a view id name, and a name that finds no view is noted by
            // press rather than clicked.
            press("button " + tap, activity.findViewById(activity.getResources().getIdentifier(tap, "id",
                    activity.getPackageName())));
        }
    }

    /** taps the view, or notes that none shows */
    private void press(String what, View view) {
        // isShown also requires every ancestor to be visible and the view to be attached, so a
        // hidden button is noted instead of clicked.
        if (view == null || !view.isShown()) {
            note = "  no " + what + " shows\n";
        } else {
            view.performClick();
        }
    }

    /** the poly server stand-in, knowing the demo's game, with the app pointed at it */
    public static PolyServer startServer(int port) throws Exception {
        // The port is passed straight to PolyServer; run takes it from -Dport.
        PolyServer server = new PolyServer(port);
        // the channel parameters the channel classes read from down_parm, with demo values
        server.addGame("1051", "5275", standin.Http.form("appid=demo&clientkey=demo_key&loginkey=demo_login_key"
                + "&paykey=demo_pay_key&APP_ID=demo&LOGIN_KEY=demo_login_key&PAY_KEY=demo_pay_key&AppId=demo"
                + "&AppKey=demo_key&chanNel=demo"));
        server.start();
        // Bean's static fields point the app at this server, and the pid and gid must match the
        // ids registered with addGame.
        Bean.BeanURL_Base = server.baseUrl();
        Bean.BeanPid = "1051";
        Bean.BeanGid = "5275";
        return server;
    }

    /** lets the app and the server answer for a while */
    static void settle() throws InterruptedException {
        // Sixty rounds of idling the main looper and sleeping 20 ms give background work about 1.2
        // s to post results; the last idle then runs whatever was posted during the final sleep.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private void report(MainActivity activity, String step) throws InterruptedException {
        // Once the game has exited, no more settling happens, and report only prints what is
        // already there.
        if (exitCode == null) {
            settle();
        }
        StringBuilder out = new StringBuilder("== " + step + "\n" + note);
        note = "";
        List<Toast> toasts = Shadows.shadowOf(activity.getApplication()).getShownToasts();
        // toastsSeen advances across calls, so each toast prints only once: with 3 toasts shown
        // and 2 seen, only the third is printed.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            // The toast's text is read by reflection from the shadow's text field.
            out.append("  toast: ").append((Object) ReflectionHelpers.getField(Shadows.shadowOf(toasts.get(toastsSeen)), "text"))
                    .append('\n');
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A dialog is printed once, and only if it differs from dialogSeen and is still showing.
        if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
            dialogSeen = dialog;
            CharSequence message = ((TextView) dialog.findViewById(android.R.id.message)).getText();
            // Falls back to the dialog's title when the message text is empty.
            out.append("  dialog: ").append(message.length() > 0 ? message : Shadows.shadowOf(dialog).getTitle());
            for (int i = 0; i < DIALOG_TAPS.length; i++) {
                View button = dialog.getButton(DIALOG_BUTTONS[i]);
                // Only visible buttons are listed, so a dialog without a neutral button shows no
                // neutral entry.
                if (button.getVisibility() == View.VISIBLE) {
                    out.append("  [").append(DIALOG_TAPS[i]).append(": ").append(((TextView) button).getText()).append(']');
                }
            }
            out.append('\n');
        }
        out.append("  buttons:");
        for (String name : BUTTONS) {
            View v = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            // Visible demo buttons are listed by their label text, not by their id name.
            if (v.getVisibility() == View.VISIBLE) {
                out.append(' ').append(((TextView) v).getText());
            }
        }
        System.out.println(out);
    }
}
