/*
 * Runs a game's whole flow through DKPSDK in order: application hooks, activity creation, auth,
 * login, role report, pay, logout through the float view, then exit. Each call is followed by
 * settle, so asynchronous answers arrive before the next step reads state. Results are printed,
 * never asserted. The one DKPSDK instance is shared between GameActivity and the test through the
 * static sdk field.
 */
package com.dranolix.bridgecsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.main.CsdkTestHost;
import com.raldanor.juhe.bean.JHAuthInfo;
import com.raldanor.juhe.bean.JHPayInfo;
import com.raldanor.juhe.bean.JHRoleInfo;
import com.raldanor.juhe.callback.JHAuthCallBack;
import com.raldanor.juhe.callback.JHExitCallBack;
import com.raldanor.juhe.callback.JHLoginCallBack;
import com.raldanor.juhe.callback.JHLogoutCallBack;
import com.raldanor.juhe.callback.JHPayCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

/**
 * Example: a game driving the CSDK through DKPSDK under Robolectric, against the CSDK server
 * stand-in started in-process (game 1001 / key k1001) and the channel stand-in named by CLASS_MAIN
 * (com.lanritra.channel.ChannelCsdkView). Prints every callback.
 * Run: mvn -q -o test -Dtest=DKPSDKExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DKPSDKExample {
    /**
     * Static, so GameActivity, which Robolectric instantiates, reaches the same instance the test
     * drives.
     */
    static final DKPSDK sdk = DKPSDK.getInstance();

    /**
     * Forwards onCreate and onResume to the SDK after the platform's own super calls; setup() runs
     * both of them.
     */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sdk.onCreate(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            sdk.onResume(this);
        }
    }

    static void print(String line) {
        System.out.println("[game] " + line);
    }

    static void settle() throws InterruptedException {
        // One hundred rounds of idling the main looper with 10 ms sleeps give the server and the
        // channel about one second to post their replies.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void run() throws Exception {
        // The CSDK server has to be running before auth is called.
        CsdkTestHost.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // attachBaseContext then onAppCreate, in the platform's order and before any activity
        // exists; the application is passed as its own base context.
        sdk.appAttachBaseContext(app, app);
        sdk.onAppCreate(app);
        // setup() takes GameActivity through onCreate and onResume, which reach sdk.onCreate and
        // sdk.onResume.
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        JHAuthInfo auth = new JHAuthInfo();
        auth.setScreenType(1);
        // The pid and key match the game the server is started with, per the class comment; the
        // other values are passed as given.
        auth.setPid("1001");
        auth.setPKey("k1001");
        auth.setSwitch("false");
        auth.setChannelKey("ylwl");
        auth.setDeepChannel("yl");
        sdk.auth(game, auth, new JHAuthCallBack() {
            public void onAuthSuccess() { print("auth: success"); }
            public void onAuthFail(int code, String msg) { print("auth: fail " + msg); }
        });
        // auth answers asynchronously, so login waits for settle to finish.
        settle();

        sdk.login(game, new JHLoginCallBack() {
            public void onLoginSuccess(String username, String token) {
                // Prints the username and token delivered to the callback, plus the channel user
                // id read from UserHelper's server user info.
                print("login: " + username + " (channel uid " + UserHelper.getServerUserInfo().getUserId() + ") token " + token);
            }
            public void onLoginFail(int code, String msg) { print("login: fail " + msg); }
            public void onLoginCancel() { print("login: cancel"); }
        });
        settle();

        JHRoleInfo role = new JHRoleInfo();
        role.setSubmitType(2);
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel(5);
        role.setServiceId("s1");
        role.setServiceName("server 1");
        // The role is tied to sdk.getUserName(), so this step depends on login having finished in
        // the settle above.
        sdk.setUserGameRole(game, sdk.getUserName(), role);
        settle();
        // The size of the server's roles list shows whether the report arrived.
        print("role reported: " + CsdkTestHost.server.roles.size() + " on the server");

        JHPayInfo pay = new JHPayInfo();
        pay.setUsername(sdk.getUserName());
        // The timestamp makes the game's order id differ from run to run.
        pay.setOrderId("cp-" + System.currentTimeMillis());
        pay.setAmount(6);
        pay.setProductName("60 gems");
        pay.setRoleId("r1");
        pay.setGameServerId("s1");
        sdk.pay(game, pay, new JHPayCallBack() {
            public void onPaySuccess(String msg) { print("pay: success"); }
            public void onPayFail(int code, String msg) { print("pay: fail " + msg); }
            public void onPayCancel() { print("pay: cancel"); }
            public void onPayChecking() { print("pay: checking"); }
        });
        settle();
        // Prints each order the server recorded, with its orderid, order and amount fields.
        for (java.util.Map<String, String> order : CsdkTestHost.server.orders) {
            print("order on the server: " + order.get("orderid") + " for " + order.get("order") + ", amount " + order.get("amount"));
        }

        // Registered before the float-view tap, so the logout that the tap starts has a callback
        // to report to.
        sdk.registerLogoutCallBack(new JHLogoutCallBack() {
            public void onLogoutSuccess() { print("logout: success"); }
            public void onLogoutFail(int code, String msg) { print("logout: fail " + msg); }
            public void onLogoutCancel() { print("logout: cancel"); }
            public void onSwitchAccountSuccess() { print("switch: success"); }
            public void onSwitchAccountFail(int code, String msg) { print("switch: fail " + msg); }
            public void onSwitchAccountCancel() { print("switch: cancel"); }
        });
        print("the channel's float view shows; tapping it, then 确定");
        // StandIn.floatView finds the channel's float view on the game activity; clicking it opens
        // a dialog, whose 确定 button CsdkTestHost.click then presses.
        StandIn.floatView(game).performClick();
        CsdkTestHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle();
        // isLogin, read after settle, shows whether the logout took effect.
        print("logged in: " + sdk.isLogin());

        sdk.exit(game, new JHExitCallBack() {
            public void onExitSuccess() { print("exit: success"); }
            public void onExitCancel() { print("exit: cancel"); }
            public void onExitFail(int code, String msg) { print("exit: fail " + msg); }
        });
        settle();
        print("the channel's exit view shows; tapping 确定");
        // The channel's exit view is the latest dialog; 确定 confirms it, and the settle after it
        // lets the exit callback print.
        CsdkTestHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle();
    }
}
