/*
 * Gives the poly tests a running server from DemoStart, a set-up Activity and, through Heard, the
 * codes the game receives. waitFor runs the main looper. freshSdk writes a channel id into the
 * app's meta-data and drops the SDK singleton. stop shuts the server down and resets again so the
 * next test starts clean. role() and pay() build matching models for server 52 and role r1.
 */
package org.talvedor.sdk.poly;

import android.app.Activity;

import com.demo.launcher.DemoStart;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

import polyserver.PolyServer;

/** For the poly tests: the poly server stand-in, a game activity, and what the game hears. */
public class PolyKit extends Heard {
    public final PolyServer server;
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** the poly server stand-in knowing the demo's game, with the app pointed at it */
    public PolyKit() throws Exception {
        server = DemoStart.startServer(0);
    }

    public static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of one looper idle and a 10 ms sleep, about five seconds, then a final
        // idle and check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is rethrown as an unchecked exception, so callers need no throws
                // clause.
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** a fresh SDK (the app made one at start) on this channel id */
    public static void freshSdk(int channelId) throws Exception {
        // POLY_CHANNEL_ID goes into the package's meta-data before reset, so the next SDK built
        // can find it.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData
                .putInt("POLY_CHANNEL_ID", channelId);
        reset();
    }

    /** drops the SDK singleton and its shared context, as a new process would */
    public static void reset() throws Exception {
        for (String name : new String[] {"mInstance", "cxt"}) {
            // Both static fields are set to null through reflection, as if in a new process.
            Field f = PolyGameSdk.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    public void stop() throws Exception {
        server.stop();
        reset();
    }

    public static RoleModel role() {
        RoleModel role = new RoleModel();
        role.serverId = "52";
        role.serverName = "S52";
        role.roleId = "r1";
        role.roleName = "hero";
        role.roleLevel = "3";
        return role;
    }

    public static PayModel pay() {
        PayModel pay = new PayModel();
        // nanoTime makes each new PayModel's order id different, so a duplicate comes only from
        // reusing one model.
        pay.orderId = "cp-" + System.nanoTime();
        pay.amount = 600;
        pay.serverId = "52";
        pay.productId = "p1";
        pay.productName = "gems";
        pay.roleId = "r1";
        pay.roleName = "hero";
        pay.curCode = "CNY";
        return pay;
    }
}
