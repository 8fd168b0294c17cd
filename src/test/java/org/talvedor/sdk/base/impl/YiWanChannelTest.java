/*
 * Checks SdkImplYiWan: login's username must be the device account, an unpaid order must fail with
 * a short text result, and confirming the exit dialog must send CallBack_LoginExitGame.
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
public class YiWanChannelTest {

    @Test
    public void runsTheGameCallsThroughTheYwSdk() throws Exception {
        ChannelKit kit = new ChannelKit(new SdkImplYiWan());
        assertEquals(StandIn.deviceAccount(kit.activity), kit.login().get("username"));
        kit.payUnpaid("订单 o1 金额 6.00 未支付", "roleId", "r1", "money", "6.00", "serverid", "1", "productName", "gem",
                "productDesc", "gems", "attach", "o1", "roleName", "hero", "roleLevel", "3");
        // The fail result is only this short string, without the order id or the amount from the
        // message given to payUnpaid.
        assertEquals("未支付", kit.last(CallbackCode.CallBack_PayFail));
        kit.channel.showExitView(kit.activity);
        kit.tapDialog();
        assertEquals(CallbackCode.CallBack_LoginExitGame, kit.lastCode());
    }
}
