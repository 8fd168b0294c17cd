/*
 * Drives a channel taken from the channel manager through one whole session and checks what the
 * SDK records and which callback codes the game side receives. The session runs through
 * application start, login, role login, a charge and the exit dialog. The pay record mixes
 * sources: roleId comes from the PayModel, the uid from the earlier login, and everything else
 * from the JSON order.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Application;

import com.kzd.sdk.core.KZD_SdkManager;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.ChannelManagerImpl;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GTChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The cast fails the test unless initImpl returns an SdkImplGT for this id.
        SdkImplGT channel = (SdkImplGT) ChannelManagerImpl.initImpl(app, 70);
        channel.onCreateApplication(app);
        ChannelKit kit = new ChannelKit(channel);
        Map<?, ?> login = kit.login();
        String uid = StandIn.deviceAccount(app);
        assertEquals(uid, login.get("uid"));
        assertNotNull(login.get("sessionid"));

        channel.roleLogin(kit.activity, ChannelKit.role());
        PayModel pay = new PayModel();
        pay.roleId = "r1";
        channel.charge(kit.activity, pay, new JSONObject("{cporderid:o4,serverid:s1,pay_money:'6.00',extinfo:x}"));
        // Traced: cporderid o4, pay_money 6.00, the login uid, pay.roleId r1, serverid s1 and
        // extinfo x, joined with single spaces.
        assertEquals("o4 6.00 " + uid + " r1 s1 x", KZD_SdkManager.lastPay);
        assertEquals(2, kit.codes.size()); // unpaid: the error is not forwarded

        channel.showExitView(kit.activity);
        // Pressing the negative button cancels the exit. idleMainLooper runs the work that the
        // click posted to the main thread, so the fail code is recorded before it is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        kit.last(CallbackCode.CallBack_LoginExitGameFail);
        // After a cancelled exit, a float tap reports a logout, not an exit.
        kit.tapFloat();
        kit.last(CallbackCode.CallBack_LoginExit);
        // A second exit dialog, confirmed through the kit this time, ends with the exit-game code.
        channel.showExitView(kit.activity);
        kit.tapDialog();
        kit.last(CallbackCode.CallBack_LoginExitGame);
    }
}
