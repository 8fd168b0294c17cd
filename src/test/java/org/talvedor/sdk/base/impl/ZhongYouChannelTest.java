/*
 * Covers the wancms family. The first test runs SdkImplKaQi through login, role login, an unpaid
 * order, float show and hide, logout and the exit dialog. The second checks that GaoYang, 9199Wan,
 * 99ShouYou, XianQu and YunLing keep their float view after controlFlow(false), and that GaoYang
 * logs in. Each channel gets its own ChannelKit, so activities and heard codes don't mix.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/** The com.wancms.sdk family (SdkImplZhongYou, its aliases, and the own float views and GaoYang's login). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZhongYouChannelTest {

    @Test
    public void runsTheGameCallsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImplKaQi());
        Map<?, ?> login = k.login();
        assertEquals(StandIn.deviceAccount(k.activity), login.get("username"));
        // Besides the username, the login map carries appid 101 and a sign.
        assertEquals("101", login.get("appid"));
        assertNotNull(login.get("sign"));
        k.channel.roleLogin(k.activity, ChannelKit.role());
        k.payUnpaid("未支付 o77 6", "roleid", "r1", "money", "6", "serverid", "1", "productname", "gems",
                "productdesc", "x", "attach", "o77");
        // The count is still two after the charge, so the unpaid charge adds no code.
        assertEquals(2, k.codes.size());

        k.channel.controlFlow(k.activity, true);
        // For KaQi, controlFlow(false) removes the float; it is shown again before the tap.
        k.channel.controlFlow(k.activity, false);
        assertNull(StandIn.floatView(k.activity));
        k.channel.controlFlow(k.activity, true);
        k.tapFloat();
        assertEquals(CallbackCode.CallBack_LoginExit, k.lastCode());

        // KaQi has its own exit view, and confirming it must finish the activity.
        assertTrue(k.channel.hasExitView());
        k.channel.showExitView(k.activity);
        k.tapDialog();
        assertTrue(k.activity.isFinishing());
    }

    @Test
    public void ownFloatViewsStayOnPauseAndGaoYangLogsInByReflection() {
        for (CommonInterface channel : List.of(new SdkImplGaoYang(), new SdkImpl9199Wan(), new SdkImpl99ShouYou(),
                new SdkImplXianQu(), new SdkImplYunLing())) {
            ChannelKit k = new ChannelKit(channel);
            // Unlike KaQi, these channels must still show the float after controlFlow(false).
            channel.controlFlow(k.activity, true);
            channel.controlFlow(k.activity, false);
            assertNotNull(StandIn.floatView(k.activity));
        }
        // A new kit and channel instance are used for the GaoYang login check.
        ChannelKit k = new ChannelKit(new SdkImplGaoYang());
        assertEquals(StandIn.deviceAccount(k.activity), k.login().get("username"));
    }
}
