/*
 * Drives SdkImplZhongHeng with the config pairs appid and clientkey. Login must give userID, and a
 * role upgrade must reach the ZhongTuiSdk proxy with dataType 1. An unpaid order must fail with a
 * short text result, and a float tap must log out.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import com.zhongtui.sdk.ZhongTuiSdkFactory;
import com.zhongtui.sdk.ZhongTuiSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZhongHengChannelTest {

    @Test
    public void runsTheGameCallsThroughTheZhongTuiSdk() throws Exception {
        // The strings after the channel are name and value pairs handed to ChannelKit.
        ChannelKit kit = new ChannelKit(new SdkImplZhongHeng(), "appid", "a1", "clientkey", "ck");
        assertEquals(StandIn.deviceAccount(kit.activity), kit.login().get("userID"));
        kit.channel.roleUpgrade(kit.activity, ChannelKit.role());
        // The proxy is cast to ZhongTuiSdk so the test can read the role it last received.
        assertEquals(1, ((ZhongTuiSdk) ZhongTuiSdkFactory.getSdkProxyInstance()).role.dataType);
        kit.payUnpaid("订单 o1 金额 6.0 未支付", "amount", "6.00", "extension", "o1", "productid", "p1",
                "productname", "gem", "roleid", "r1", "rolename", "hero", "serverid", "1", "servername", "S1");
        assertEquals("未支付", kit.last(CallbackCode.CallBack_PayFail));
        kit.tapFloat();
        assertEquals(CallbackCode.CallBack_LoginExit, kit.lastCode());
    }
}
