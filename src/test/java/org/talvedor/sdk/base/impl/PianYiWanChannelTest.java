/*
 * Runs the channel through login, role login, an unpaid order and a float tap. The login token is
 * 32 characters long. Role login stores the role id in the SDK's role object.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import com.taoshouyou.sdk.util.TSYSDK;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PianYiWanChannelTest {

    @Test
    public void runsTheGameCallsThroughTheTsySdk() throws Exception {
        ChannelKit kit = new ChannelKit(new SdkImplPianYiWan());
        Map<?, ?> login = kit.login();
        assertEquals(StandIn.deviceAccount(kit.activity), login.get("userId"));
        assertEquals(32, ((String) login.get("token")).length());
        kit.channel.roleLogin(kit.activity, ChannelKit.role());
        assertEquals("r1", TSYSDK.getInstance().role.getString("roleId"));
        // goods_data carries the order id o1 that appears in the expected message, next to the
        // amount 600.
        kit.payUnpaid("订单 o1 金额 600 未支付", "servicearea_id", "1", "goods_price", "600", "goods_name", "gem",
                "goods_count", "1", "goods_data", "o1", "total_fee", "600");
        // This tap comes without any controlFlow call and ends in a logout code.
        kit.tapFloat();
        assertEquals(CallbackCode.CallBack_LoginExit, kit.lastCode());
    }
}
