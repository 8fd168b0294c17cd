package com.demo.launcher;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
 * float view, "yes" the latest dialog's positive button) and prints after each what the screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {
    static final String[] BUTTONS = {"port_user_login", "port_user_switch", "port_user_logout", "port_user_create_role",
            "port_user_role_login", "port_user_role_level_up", "port_user_show_float", "port_user_hide_float",
            "port_real_name", "port_user_pay", "port_exit"};
    private int toastsSeen;
    private AlertDialog dialogSeen;

    @Test
    public void run() throws Exception {
        PolyServer server = startServer(Integer.getInteger("port", 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        report(activity, "start");
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().equals("float")) {
                StandIn.floatView(activity).performClick();
            } else if (tap.trim().equals("yes")) {
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else if (!tap.trim().isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(tap.trim(), "id",
                        activity.getPackageName())).performClick();
            }
            report(activity, "tap " + tap.trim());
        }
        server.stop();
    }

    /** the poly server stand-in, knowing the demo's game, with the app pointed at it */
    public static PolyServer startServer(int port) throws Exception {
        PolyServer server = new PolyServer(port);
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "demo");
        server.addGame("1051", "5275", params);
        server.start();
        Bean.BeanURL_Base = server.baseUrl();
        Bean.BeanPid = "1051";
        Bean.BeanGid = "5275";
        return server;
    }

    /** lets the app and the server answer for a while */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private void report(MainActivity activity, String step) throws InterruptedException {
        settle();
        StringBuilder out = new StringBuilder("== " + step + "\n");
        List<Toast> toasts = Shadows.shadowOf(activity.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.append("  toast: ").append((Object) ReflectionHelpers.getField(Shadows.shadowOf(toasts.get(toastsSeen)), "text"))
                    .append('\n');
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
            dialogSeen = dialog;
            out.append("  dialog: ").append(((TextView) dialog.findViewById(android.R.id.message)).getText()).append('\n');
        }
        out.append("  buttons:");
        for (String name : BUTTONS) {
            View v = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            if (v.getVisibility() == View.VISIBLE) {
                out.append(' ').append(((TextView) v).getText());
            }
        }
        System.out.println(out);
    }
}
