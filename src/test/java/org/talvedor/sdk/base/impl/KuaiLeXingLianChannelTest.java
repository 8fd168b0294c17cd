/*
 * Logs in, sends an unpaid order, then taps the float view's switch account and expects a fresh
 * login for the same device account.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KuaiLeXingLianChannelTest {

    @Test
    public void floatViewSwitchesAccountAndPayComesBackFailed() throws Exception {
        ChannelKit kit = new ChannelKit(new SdkImplKuaiLeXingLian());
        assertEquals(StandIn.deviceAccount(kit.activity), kit.login().get("uid"));
        // In the expected message, total_momey 6.00 appears as 6.
        kit.payUnpaid("订单 o1 金额 6 未支付", "cp_order_id", "o1", "prop_name", "gem", "total_momey", "6.00");
        // The pay-fail payload is just 未支付, not the longer text given to payUnpaid.
        assertEquals("未支付", kit.last(CallbackCode.CallBack_PayFail));
        // the float view's switch account signs in again
        kit.channel.controlFlow(kit.activity, true);
        kit.tapFloat();
        assertEquals(StandIn.deviceAccount(kit.activity), ((java.util.Map<?, ?>) kit.last(CallbackCode.CallBack_Login)).get("uid"));
    }
}
