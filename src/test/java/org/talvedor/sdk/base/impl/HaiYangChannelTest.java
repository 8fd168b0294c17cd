/*
 * Builds the channel with id 35 through the channel manager and runs login, role creation and a
 * charge, then taps the float view to log out. The charge's order fields reach the SDK, which
 * records them as JSON, so the test parses Api.lastPay back to check them.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.slgx.sdk.Api;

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
public class HaiYangChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        ChannelKit kit = new ChannelKit(ChannelManagerImpl.initImpl(RuntimeEnvironment.getApplication(), 35));
        Map<?, ?> login = kit.login();
        assertEquals(StandIn.deviceAccount(kit.activity), login.get("uid"));
        assertNotNull(login.get("token"));
        kit.channel.roleCreate(kit.activity, ChannelKit.role());

        kit.channel.charge(kit.activity, null, new JSONObject("{gId:g1,gName:game,sId:s1,sName:s,rId:r1,rName:n,"
                + "money:'6.00',other:o2}"));
        // getDouble accepts either a number or a numeric string, so the check holds 6.0 whatever
        // JSON type money was sent as.
        JSONObject sent = new JSONObject(Api.lastPay);
        assertEquals(6.0, sent.getDouble("money"), 0);
        assertEquals("o2", sent.getString("other"));
        assertEquals(2, kit.codes.size()); // unpaid: the answer is not forwarded

        // This tap comes without any controlFlow call and ends in a logout code.
        kit.tapFloat();
        kit.last(CallbackCode.CallBack_LoginExit);
    }
}
