/*
 * Takes channel 63 from ChannelManagerImpl.initImpl and drives it like a game. Login must return
 * user_id and a token, and a charge with ProductPrice and CpNumber must reach XTApi. A charge
 * without ProductPrice must fail before reaching XTApi, each lifecycle call must be passed on in
 * order, and a float tap must log out. XTApi keeps static fields lastPay and cycles, which the
 * test reads and clears, so values from earlier steps stay visible.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.xiantu.open.XTApi;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.ChannelManagerImpl;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XianTu3011ChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        ChannelKit kit = new ChannelKit(ChannelManagerImpl.initImpl(RuntimeEnvironment.getApplication(), 63));
        Map<?, ?> login = kit.login();
        assertEquals(StandIn.deviceAccount(kit.activity), login.get("user_id"));
        assertNotNull(login.get("token"));
        kit.channel.roleCreate(kit.activity, ChannelKit.role());

        PayModel pay = new PayModel();
        pay.productName = "gem";
        pay.roleId = "r1";
        kit.channel.charge(kit.activity, pay, new JSONObject("{ProductPrice:600,CpNumber:o3}"));
        // The pay string joins CpNumber and ProductPrice from the JSON with productName and roleId
        // from the PayModel.
        assertEquals("unpaid o3 600 gem r1", XTApi.lastPay);
        assertEquals(2, kit.codes.size()); // the pay answer is only logged
        // Without ProductPrice the charge gives CallBack_PayFail. lastPay still holding o3 shows
        // that XTApi was not called.
        kit.channel.charge(kit.activity, pay, new JSONObject("{CpNumber:o4}"));
        kit.last(CallbackCode.CallBack_PayFail);
        assertEquals("unpaid o3 600 gem r1", XTApi.lastPay);

        IActivityCycle cycle = (IActivityCycle) kit.channel;
        // cycles is cleared so the assert sees only the six calls below, each adding its word and
        // a space.
        XTApi.cycles = "";
        cycle.onResume(kit.activity);
        cycle.onPause(kit.activity);
        cycle.onStop(kit.activity);
        cycle.onRestart(kit.activity);
        cycle.onStart(kit.activity);
        kit.channel.onDestroy(kit.activity);
        assertEquals("resume pause stop restart start destroy ", XTApi.cycles);

        kit.tapFloat();
        kit.last(CallbackCode.CallBack_LoginExit);
    }
}
