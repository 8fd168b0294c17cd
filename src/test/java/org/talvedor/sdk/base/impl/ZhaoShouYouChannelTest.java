/*
 * Checks SdkImplZhaoShouYou: login's user_id must be the device account, and a role create must
 * write a string into zhaosySDK.role. An unpaid order must end as CallBack_PayExit.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import sdk.zhaosy.sdk.zhaosySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZhaoShouYouChannelTest {

    @Test
    public void runsTheGameCallsThroughTheZhaosySdk() throws Exception {
        ChannelKit kit = new ChannelKit(new SdkImplZhaoShouYou());
        assertEquals(StandIn.deviceAccount(kit.activity), kit.login().get("user_id"));
        kit.channel.roleCreate(kit.activity, ChannelKit.role());
        // zhaosySDK.role is static and starts with the role id r1 from ChannelKit.role().
        assertEquals("r1 1 2", zhaosySDK.role);
        // 6.5 rounds half-even to 6
        kit.payUnpaid("订单 o1 金额 6 未支付", "sum", "6.5", "role_id", "r1", "role_name", "hero", "good_id", "p1",
                "server_id", "1", "order_number", "o1");
        // For this channel the unpaid order ends with CallBack_PayExit, not CallBack_PayFail.
        assertEquals(CallbackCode.CallBack_PayExit, kit.lastCode());
    }
}
