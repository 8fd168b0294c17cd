/*
 * Runs a channel built with appid, loginkey and paykey settings through login, role creation, an
 * unpaid order, an account switch and the SDK's own exit dialog.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NanJingHongChuChannelTest {

    @Test
    public void runsTheGameCallsThroughTheGuowanSdk() throws Exception {
        ChannelKit kit = new ChannelKit(new SdkImplNanJingHongChu(), "appid", "a1", "loginkey", "lk", "paykey", "pk");
        String token = (String) kit.login().get("token");
        kit.channel.roleCreate(kit.activity, ChannelKit.role());
        // Role creation reports the role id and the server id joined with @.
        assertEquals("r1@1", kit.last(CallbackCode.CallBack_CreatRole));
        kit.payUnpaid("订单 o1 金额 6.00 未支付", "cpOrderId", "o1", "serverid", "1", "roleId", "r1", "amount", "6.00");
        assertEquals("未支付", kit.last(CallbackCode.CallBack_PayFail));
        kit.channel.reLogin(kit.activity, null);
        String switched = (String) ((java.util.Map<?, ?>) kit.last(CallbackCode.CallBack_CutLogin)).get("token");
        // The switched login arrives as CutLogin, with a 32-character token that differs from the
        // first login's.
        assertTrue(switched.length() == 32 && !switched.equals(token));
        // the SDK's own exit dialog
        assertTrue(kit.channel.hasExitView());
        // The channel offers its own exit view, and confirming it gives the exit-game code.
        kit.channel.showExitView(kit.activity);
        kit.tapDialog();
        assertEquals(CallbackCode.CallBack_LoginExitGame, kit.lastCode());
    }
}
