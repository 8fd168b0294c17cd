/*
 * Runs the channel with id 25 through login, role login, a charge, the float logout and the exit
 * dialog. Login returns the session id under sessionId, and SdkManager records the charge.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cy.yyjia.sdk.center.SdkManager;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.ChannelManagerImpl;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JiaJiaChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        ChannelKit kit = new ChannelKit(ChannelManagerImpl.initImpl(RuntimeEnvironment.getApplication(), 25));
        Map<?, ?> login = kit.login();
        assertEquals(StandIn.deviceAccount(kit.activity), login.get("uid"));
        assertNotNull(login.get("sessionId"));
        kit.channel.roleLogin(kit.activity, ChannelKit.role());
        kit.channel.charge(kit.activity, null, new JSONObject("{server:s1,role:r1,goodsId:g6,goodsName:gem,"
                + "money:'6.00',cpOrderId:o42,ext:x}"));
        // Only cpOrderId, money and goodsId appear in the recorded pay.
        assertEquals("o42 6.00 g6", SdkManager.lastPay);
        assertEquals(2, kit.codes.size()); // unpaid: the cancel is not forwarded

        // The float view is shown before it is tapped, and the tap ends in a logout code.
        kit.channel.controlFlow(kit.activity, true);
        kit.tapFloat();
        kit.last(CallbackCode.CallBack_LoginExit);
        kit.channel.showExitView(kit.activity);
        // Confirming the exit dialog sends the exit-game code.
        kit.tapDialog();
        kit.last(CallbackCode.CallBack_LoginExitGame);
    }
}
