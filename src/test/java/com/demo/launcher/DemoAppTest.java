/*
 * Robolectric tests that drive the demo MainActivity against a local PolyServer and check the
 * results through toasts, view visibility and dialogs. Each test begins from the state start sets
 * up: the server running, the SDK state reset, the activity created and auto-login finished. stop
 * shuts the server down and resets PolyKit, so no test inherits state from another.
 */
package com.demo.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.tygrm.sdk.core.TYRSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.poly.PolyKit;

import polyserver.PolyServer;

@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {
    private PolyServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // startServer points Bean's base URL and ids at this server. It has to run before the
        // activity is built, because building the activity starts init.
        server = DemoStart.startServer(0);
        PolyKit.freshSdk(39);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the init toast, an existing TYRSDK and a hidden login button, which together
        // mean auto-login is done; every test starts from this point.
        PolyKit.waitFor(() -> ShadowToast.showedToast("初始化成功") && TYRSDK.getInstance() != null
                && view("port_user_login").getVisibility() == View.GONE);
    }

    @After
    public void stop() throws Exception {
        server.stop();
        PolyKit.reset();
    }

    private View view(String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    @Test
    public void startsInitsAndLogsInByItselfThenSwitchesToTheSameAccount() {
        // After setup the latest toast is the login toast. It is kept so the switch can be checked
        // to land on the same account text.
        String login = ShadowToast.getTextOfLatestToast();
        assertTrue(login.startsWith("登录成功，uid:1"));
        for (String name : DemoStart.BUTTONS) {
            assertEquals(name, !name.equals("port_user_login"), view(name).getVisibility() == View.VISIBLE);
        }
        // Resetting clears the earlier toasts, so showedToast(login) below can only match a toast
        // produced by the switch.
        ShadowToast.reset();
        view("port_user_switch").performClick();
        PolyKit.waitFor(() -> ShadowToast.showedToast(login));
    }

    @Test
    public void logoutEndsThePolySessionUntilTheNextLogin() {
        String login = ShadowToast.getTextOfLatestToast();
        // Logout is checked at once, without waitFor, so it must report its toast synchronously.
        view("port_user_logout").performClick();
        assertEquals("退出账号成功", ShadowToast.getTextOfLatestToast());
        for (String name : DemoStart.BUTTONS) {
            assertEquals(name, name.equals("port_user_login") || name.equals("port_exit"),
                    view(name).getVisibility() == View.VISIBLE);
        }
        // With the session ended, role creation is refused with an immediate toast instead of a
        // server call.
        view("port_user_create_role").performClick();
        assertEquals("还未登录!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Logging in again must reproduce the first login's toast, which shows that the same
        // account returns.
        view("port_user_login").performClick();
        PolyKit.waitFor(() -> ShadowToast.showedToast(login));
    }

    @Test
    public void roleReportThenPayReachesTheChannel() {
        view("port_user_create_role").performClick();
        PolyKit.waitFor(() -> ShadowToast.showedToast("创建角色成功"));
        view("port_user_pay").performClick();
        // Payment reaches the channel, which ends with a toast ending in 未支付; that toast must also
        // carry the amount as 金额 1.
        PolyKit.waitFor(() -> ShadowToast.getTextOfLatestToast().endsWith("未支付"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("金额 1 "));
    }

    @Test
    public void exitWithoutChannelExitViewShowsTheGamesDialog() {
        // With no channel exit view, the game's own confirm dialog shows, and its text is read
        // from android.R.id.message.
        view("port_exit").performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否退出游戏?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
