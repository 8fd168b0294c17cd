/*
 * Provides the shared setup for the CSDK tests. startServer starts one local CsdkServer the first
 * time it is called, registers game 1001 with key k1001, points ApiUrls at it and empties its
 * orders and roles. reset clears MainSDK's statics, the UserHelper cache and the named singletons,
 * so that each test starts from blank static state. await and click drive the Robolectric main
 * looper and the view tree. Tests call startServer and then reset before building their Activity.
 */
package com.lanritra.basicprj.main;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanritra.basicprj.common.ApiUrls;
import com.lanritra.basicprj.common.UserHelper;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import csdkserver.CsdkServer;

/** the host's part in the CSDK tests: the server stand-in (game 1001/k1001), fresh SDK state, taps */
public class CsdkTestHost {
    /**
     * Kept across tests in the same JVM, so the server and its port are created only once.
     */
    public static CsdkServer server;

    public static CsdkServer startServer() throws Exception {
        if (server == null) {
            server = new CsdkServer(0);
            server.addGame("1001", "k1001");
            server.start();
        }
        // Set on every call, because port 0 lets the system choose the port, and that port can
        // only be read back from the running server.
        ApiUrls.setBase("http://127.0.0.1:" + server.port());
        server.orders.clear();
        server.roles.clear();
        return server;
    }

    /** static state back to a fresh process: MainSDK, the user cache and the given singletons */
    public static void reset(Class<?>... singletons) throws Exception {
        for (Field f : MainSDK.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
            f.setAccessible(true);
            // Only boolean and int fields get a primitive default (false or 0); every other
            // non-final static field is set to null.
            f.set(null, f.getType() == boolean.class ? (Object) false : f.getType() == int.class ? (Object) 0 : null);
        }
        // These two flags must be set after the loop, because the loop has just written false into
        // them.
        for (String f : new String[]{"isActionLifemethodBeforeLogin", "isOpenTransformationPlugContext"}) {
            Field field = MainSDK.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, true);
        }
        for (Class<?> c : singletons) {
            // Each class passed in must declare a static field named instance, or getDeclaredField
            // throws NoSuchFieldException.
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        UserHelper.setUserInfo(null);
        UserHelper.setNoticeBean(null);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 rounds. Each round idles the main looper so posted callbacks run, then
        // sleeps 10 ms so background threads can advance. That gives about 5 seconds before the
        // assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** taps the view showing text under view */
    public static boolean click(View view, String text) {
        // contentEquals compares CharSequence content, so styled text matches too. The first match
        // in depth-first order is clicked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first child whose subtree reports a handled click. A matching view
                // whose performClick returns false lets the search go on.
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
