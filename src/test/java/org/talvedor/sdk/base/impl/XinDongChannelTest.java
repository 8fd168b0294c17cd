/*
 * Drives SdkImplXinDong as a game would. Login's uid must be the device account, a role create
 * must be reported as CallBack_CreatRole, and unpaid orders with a whole and a decimal amount must
 * go through. The float's switch must return a map login, and confirming the exit dialog must send
 * CallBack_LoginExitGame.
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
public class XinDongChannelTest {

    @Test
    public void runsTheGameCallsThroughTheQuYouSdk() throws Exception {
        ChannelKit kit = new ChannelKit(new SdkImplXinDong());
        assertEquals(StandIn.deviceAccount(kit.activity), kit.login().get("uid"));
        kit.channel.roleCreate(kit.activity, ChannelKit.role());
        assertEquals(CallbackCode.CallBack_CreatRole, kit.lastCode());
        kit.payUnpaid("订单 o1 金额 6 未支付", "GoodsDesc", "gems", "GameOrderId", "o1", "GoodsName", "gem",
                "GoodsCount", "1", "Amount", "6", "GoodsID", "p1", "ExtrasParams", "x");
        assertEquals(CallbackCode.CallBack_PayFail, kit.lastCode());
        // The decimal amount 6.50 must also pass through payUnpaid; its code is not checked
        // separately.
        kit.payUnpaid("订单 o2 金额 6.50 未支付", "GoodsDesc", "gems", "GameOrderId", "o2", "GoodsName", "gem",
                "GoodsCount", "1", "Amount", "6.50", "GoodsID", "p1", "ExtrasParams", "x");
        // the float view's switch goes to the server login as a map
        kit.tapFloat();
        // The switch result is cast to Map, and its uid must match the device account again.
        Map<?, ?> cut = (Map<?, ?>) kit.last(CallbackCode.CallBack_CutLogin);
        assertEquals(StandIn.deviceAccount(kit.activity), cut.get("uid"));
        kit.channel.showExitView(kit.activity);
        kit.tapDialog();
        assertEquals(CallbackCode.CallBack_LoginExitGame, kit.lastCode());
    }
}
