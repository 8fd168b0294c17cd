/*
 * Drives a channel whose login returns user_id and whose role creation reports CreatRole. It then
 * runs an unpaid order, a switch through the user center, and the exit dialog.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NanJingKuChangChannelTest {

    @Test
    public void runsTheGameCallsThroughThePandaSdk() throws Exception {
        ChannelKit kit = new ChannelKit(new SdkImplNanJingKuChang());
        assertEquals(StandIn.deviceAccount(kit.activity), kit.login().get("user_id"));
        kit.channel.roleCreate(kit.activity, ChannelKit.role());
        assertEquals(CallbackCode.CallBack_CreatRole, kit.lastCode());
        // count 2 times sale_price 6.00 gives the 12.0 in the expected message.
        kit.payUnpaid("订单 o1 金额 12.0 未支付", "app_trade_no", "o1", "goods_name", "gem", "goods_info", "gems",
                "count", "2", "sale_price", "6.00");
        // the user center's switch goes to the server login as a map
        kit.channel.controlFlow(kit.activity, true);
        kit.tapFloat();
        // The switch arrives as CutLogin rather than Login, and its map names the same device
        // account.
        Map<?, ?> cut = (Map<?, ?>) kit.last(CallbackCode.CallBack_CutLogin);
        assertEquals(StandIn.deviceAccount(kit.activity), cut.get("user_id"));
        kit.channel.showExitView(kit.activity);
        kit.tapDialog();
        // Confirming the exit sends the exit-game code.
        assertEquals(CallbackCode.CallBack_LoginExitGame, kit.lastCode());
    }
}
