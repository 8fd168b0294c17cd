/*
 * A runnable example of the Tsdk plug-in under TWSDK. TWSDK is initialised with a callback that
 * prints each result. Tsdk is then taken through init, login, role submit, pay, logout and exit,
 * and TencentLoginControl through its QQ and WeChat logins. For QQ, the activity started for
 * result is run as AuthActivity and its result is passed back through onQQActivityResult, as a
 * host activity would. Nothing is asserted; output goes to stdout.
 */
package com.platform.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.dranolix.gamesdk.api.OUniApi;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWUserExtraData;
import com.tencent.tauth.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Plays the TWSDK host for the Tsdk plug-in and TencentLoginControl; prints what reaches the host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TsdkExample {
    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // TWSDK must be initialised before Tsdk.init, since Tsdk reports to the host through this
        // callback.
        TWSDK.getInstance().init(game, (result, data) -> System.out.println("  host <- " + result + " " + data));
        Tsdk sdk = Tsdk.getInstance();
        System.out.println("init");
        sdk.init();
        System.out.println("login");
        sdk.login();
        System.out.println("submitExtraData (type 2, create role)");
        sdk.submitExtraData(new TWUserExtraData(2, "s1", "Server 1", "r9", "Hero", "1"));
        // OUniApi.lastRole holds what the submit passed on. TsdkTest shows its submit type is the
        // host type minus one.
        System.out.println("  OUniApi got role " + OUniApi.lastRole.roleId + ", submit type " + OUniApi.lastRole.submitType);
        System.out.println("pay 600");
        // A time-based id keeps each run's order id distinct.
        TWPayParams order = new TWPayParams("order-" + System.currentTimeMillis(), 600, "60 gems", "gems");
        order.setRole("s1", "Server 1", "r9", "Hero");
        sdk.pay(order);
        System.out.println("logout");
        sdk.logout();

        System.out.println("TencentLoginControl QQ login");
        TencentLoginControl control = TencentLoginControl.getInstance();
        control.doQQLogin(game);
        // doQQLogin started an activity for result, and the shadow hands back its intent and
        // request code.
        ShadowActivity.IntentForResult page = shadowOf(game).getNextStartedActivityForResult();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, page.intent).setup().get();
        Intent answer = shadowOf(auth).getResultIntent();
        // the host activity forwards its onActivityResult
        control.onQQActivityResult(page.requestCode, shadowOf(auth).getResultCode(), answer);
        System.out.println("TencentLoginControl WeChat login");
        control.doWXLogin(game);
        System.out.println("  WeChat installed: " + TencentLoginControl.api.isWXAppInstalled()
                + " (the request goes nowhere)");

        System.out.println("exit");
        sdk.exit();
        // The dialog is only read, not clicked, because its yes button would end the JVM.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("  dialog shows: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                + " (its yes ends the game with System.exit)");
    }
}
