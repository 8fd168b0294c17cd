/*
 * Runs the kyzh channels with shared APP_ID, LOGIN_KEY and PAY_KEY pairs. SdkImplZhuoYue goes
 * through login, role login and an unpaid charge. NanTong92Wan, WuLiaoWan and YouWan go through an
 * unpaid charge with their own field names.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.inter.CommonInterface;

import standin.StandIn;

/** The com.kyzh.sdk2 family (SdkImplZhuoYue; NanTong92Wan, WuLiaoWan and YouWan with their own charge). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZhuoYueChannelTest {
    /**
     * Key names and values in turn, given to every ChannelKit here.
     */
    private static final String[] KEYS = {"APP_ID", "a1", "LOGIN_KEY", "k1", "PAY_KEY", "p1"};

    @Test
    public void runsTheGameCallsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImplZhuoYue(), KEYS);
        Map<?, ?> login = k.login();
        assertEquals(StandIn.deviceAccount(k.activity), login.get("uid"));
        assertNotNull(login.get("token"));
        k.channel.roleLogin(k.activity, ChannelKit.role());
        k.payUnpaid("未支付 o77 6", "cporderid", "o77", "serverid", "1", "pay_money", "6", "extinfo", "x", "charid", "r1");
        // The unpaid charge adds no code to the two already heard.
        assertEquals(2, k.codes.size());
    }

    @Test
    public void ownChargesReadTheirKeys() throws Exception {
        for (CommonInterface channel : List.of(new SdkImplNanTong92Wan(), new SdkImplWuLiaoWan(), new SdkImplYouWan())) {
            // These channels use cpOrderId, serverId, amount and Charid instead of ZhuoYue's
            // names. No assert follows, so the only check is what payUnpaid itself verifies.
            new ChannelKit(channel, KEYS).payUnpaid("未支付 o77 6", "cpOrderId", "o77", "serverId", "1", "amount", "6",
                    "extinfo", "x", "Charid", "r1");
        }
    }
}
