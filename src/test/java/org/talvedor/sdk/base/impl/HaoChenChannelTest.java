/*
 * Logs in through the channel with id 23, where the uid comes back under the key userid. It then
 * sends the same order twice. The first try lacks ExtParams and the channel rejects it with a
 * toast and no callback. The second carries ExtParams, reaches the SDK and ends in a pay-fail
 * callback.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.ChannelManagerImpl;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HaoChenChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        ChannelKit kit = new ChannelKit(ChannelManagerImpl.initImpl(RuntimeEnvironment.getApplication(), 23));
        Map<?, ?> login = kit.login();
        assertEquals(StandIn.deviceAccount(kit.activity), login.get("userid"));
        assertNotNull(login.get("token"));
        kit.channel.roleLogin(kit.activity, ChannelKit.role());

        JSONObject order = new JSONObject("{RoleId:r1,ServerId:s1,CpOrderId:o9,GoodsName:gem,GoodsDesc:d,"
                + "Count:'2',Money:'6.00'}");
        kit.channel.charge(kit.activity, null, order);
        // The toast reports a payment request error and asks for the parameters to be checked. The
        // count staying at two shows that the rejected order sent no pay callback.
        assertEquals("请求支付异常，请检查参数", ShadowToast.getTextOfLatestToast());
        assertEquals(2, kit.codes.size());
        // put returns the same JSONObject, so this order keeps every earlier key and adds
        // ExtParams x.
        kit.channel.charge(kit.activity, null, order.put("ExtParams", "x"));
        // Money comes back as 6.0, not as the order's string 6.00.
        assertEquals("未支付 o9 6.0 x2", kit.last(CallbackCode.CallBack_PayFail));

        kit.tapFloat();
        kit.last(CallbackCode.CallBack_LoginExit);
    }
}
