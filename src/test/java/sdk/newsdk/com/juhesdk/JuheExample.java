/*
 * Drives the juhexykjsdk facade through a whole session under Robolectric, with JuheApplication as
 * the application, against a PolyServer started by DemoStart. The session runs init, login, role
 * creation and level-up, a 6.5 pay, account switch and logout. Every step except pay goes through
 * call(), which prints a label, snapshots the shared counter heard and waits until the shared
 * listener game has raised it, so the steps run strictly one after another. The listener prints
 * each callback with its code named from CallbackCode. Pay is awaited on the latest toast instead,
 * and the server is stopped after the last step.
 */
package sdk.newsdk.com.juhesdk;

import android.app.Activity;

import com.demo.launcher.DemoStart;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.PolyKit;

import polyserver.PolyServer;
import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

/**
 * Example: a game whose Application is JuheApplication (as its manifest declares it) and whose
 * activity calls juhexykjsdk against the poly server stand-in on this machine (channel 39).
 * Prints each callback the game hears and the channel's answer to the pay.
 * mvn -q test -Dtest=JuheExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuheApplication.class)
public class JuheExample {
    /**
     * Number of callbacks the listener has received. call() waits for it to grow past a snapshot,
     * so any callback code ends a step, not only the one the step expects.
     */
    private int heard;

    /**
     * One listener serves every call. A JuheLoginback is replaced by a line with its uid, uname
     * and token so the account shows in the output; every other result is printed through string
     * concatenation as it arrived.
     */
    private final JuheXinyouListener game = (code, result) -> {
        heard++;
        if (result instanceof JuheLoginback) {
            JuheLoginback account = (JuheLoginback) result;
            result = "uid " + account.getUid() + ", uname " + account.getUname() + ", token " + account.getToken();
        }
        System.out.println("  game hears " + name(code) + ": " + result);
    };

    /**
     * Turns a callback code into the name of the first public CallbackCode field whose int value
     * equals it, found by reflection; a code that matches no field comes back as its digits, so
     * 12345 gives "12345". If two fields share a value, the winner depends on the order getFields
     * returns, which the JDK leaves unspecified.
     */
    private static String name(int code) {
        for (Field f : CallbackCode.class.getFields()) {
            try {
                if (f.getInt(null) == code) return f.getName();
            } catch (IllegalAccessException e) {
            }
        }
        return String.valueOf(code);
    }

    /** makes a call and lets the SDK and the server answer until the game hears a callback */
    private void call(String what, Runnable call) {
        System.out.println(what);
        // Taken before run() so that a callback delivered synchronously inside the call still
        // counts as new.
        int before = heard;
        call.run();
        // Returns once heard exceeds the snapshot, that is after at least one more callback of any
        // code.
        PolyKit.waitFor(() -> heard > before);
    }

    /**
     * Every role built here has server 52 and id r1 and differs only in level, so creatRole and
     * upRole describe the same role, and the pay below names the same r1 and hero.
     */
    private static JuheCreatRoleModel role(int level) {
        JuheCreatRoleModel role = new JuheCreatRoleModel();
        role.setSid("52");
        role.setSname("S52");
        role.setRoleid("r1");
        role.setRolename("hero");
        role.setLevel(level);
        return role;
    }

    @Test
    public void run() throws Exception {
        PolyServer server = DemoStart.startServer(0);
        // Robolectric takes the activity through create, start and resume before it is handed to
        // the facade.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        juhexykjsdk juhe = juhexykjsdk.getInstance(activity);

        JuheIninModel init = new JuheIninModel();
        init.setXy_pid("1051");
        init.setXy_gid("5275");
        // Because call() waits for a callback, login starts only after init has answered, and each
        // later step likewise waits for the one before it.
        call("init", () -> juhe.init(init, game));
        call("login", () -> juhe.login(game));
        call("creatRole level 1", () -> juhe.creatRole(role(1), game));
        call("upRole level 2", () -> juhe.upRole(role(2), game));

        JuhePayModel pay = new JuhePayModel();
        // The timestamp makes the game order id differ from run to run.
        pay.setOther("cp-" + System.currentTimeMillis());
        pay.setMoney("6.5");
        pay.setGoodid("p1");
        pay.setGoodname("65 gems");
        pay.setRoleid("r1");
        pay.setRolename("hero");
        pay.setCurcode("CNY");
        System.out.println("Pay 6.5");
        // Pay is not wrapped in call(); this step ends on the channel's toast rather than on a
        // callback count.
        juhe.Pay(pay, game);
        // Both "已支付" and "未支付" end in "支付", so this wait ends on the pay result whichever way it
        // went. String.valueOf turns a missing toast (null) into "null", so the condition stays
        // false instead of throwing.
        PolyKit.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("支付"));
        System.out.println("  channel answers: " + ShadowToast.getTextOfLatestToast());

        call("cutLogin", () -> juhe.cutLogin(game));
        call("loginout", () -> juhe.loginout(game));
        // Reached only once every earlier step has answered.
        server.stop();
    }
}
