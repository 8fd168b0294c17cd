/*
 * Runs SdkImpl3XXY through a ChannelKit as a game would. Login must return the device account and
 * an account entry, and a charge must fail with text built from its JSON. The float tool must
 * switch the account or, through its dialog's negative button, log out. Steps share one kit and
 * activity, so order matters: the float shown by controlFlow(true) is tapped, clicked again for
 * the dialog and is gone after logout, and the exit view then finishes the activity before
 * onDestroy.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/** The com.xxy.sdk family (SdkImpl3XXY). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XXYChannelTest {

    @Test
    public void runsTheGameCallsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImpl3XXY());
        Map<?, ?> login = k.login();
        assertEquals(StandIn.deviceAccount(k.activity), login.get("uid"));
        assertNotNull(login.get("account"));
        k.channel.roleLogin(k.activity, ChannelKit.role());

        // The keys are unquoted, which org.json accepts. The fail result is checked with other
        // before money, so gems60 comes before 6.
        k.channel.charge(k.activity, new PayModel(), new JSONObject("{money:6,other:gems60,roleNumber:r1}"));
        assertEquals("未支付 gems60 6", k.last(CallbackCode.CallBack_PayFail));

        // the game tool switches the account (first button) or logs out
        k.channel.controlFlow(k.activity, true);
        k.tapFloat();
        // A switch reports CallBack_CutLogin with a map whose uid equals the first login's uid.
        assertEquals(login.get("uid"), ((Map<?, ?>) k.last(CallbackCode.CallBack_CutLogin)).get("uid"));
        StandIn.floatView(k.activity).performClick();
        // The looper must idle after the click before the logout code is heard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CallbackCode.CallBack_LoginExit, k.lastCode());
        assertNull(StandIn.floatView(k.activity));

        k.channel.showExitView(k.activity);
        // Confirming the exit dialog must finish the activity.
        k.tapDialog();
        assertTrue(k.activity.isFinishing());
        k.channel.onDestroy(k.activity);
    }
}
