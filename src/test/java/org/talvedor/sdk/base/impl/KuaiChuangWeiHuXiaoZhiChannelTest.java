/*
 * Runs three look-alike channels through the same steps. Each channel is passed with a supplier
 * that reads back the role its own SDK stored.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kuaichuang.sdk.KcSdkManager;
import com.sdk.ijzd.XZSDKManager;
import com.vh.sdk.VHYXSDKManager;

import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/** The three look-alike SDKs, each with its own channel class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KuaiChuangWeiHuXiaoZhiChannelTest {

    @Test
    public void kuaiChuang() throws Exception {
        runGameCalls(new SdkImplKuaiChuang(), () -> KcSdkManager.getInstance(null).role);
    }

    @Test
    public void weiHu() throws Exception {
        runGameCalls(new SdkImplWeiHu(), () -> VHYXSDKManager.getInstance(null).role);
    }

    @Test
    public void xiaoZhi() throws Exception {
        runGameCalls(new SdkImplXiaoZhi(), () -> XZSDKManager.getInstance(null).role);
    }

    /**
     * The shared body: login must return the device account as username, appid 101, a numeric
     * logintime and a sign.
     */
    private void runGameCalls(CommonInterface channel, Supplier<String[]> role) throws Exception {
        ChannelKit kit = new ChannelKit(channel);
        Map<?, ?> login = kit.login();
        assertEquals(StandIn.deviceAccount(kit.activity), login.get("username"));
        assertEquals("101", login.get("appid"));
        // logintime is matched as digits only rather than as a fixed value.
        assertTrue(((String) login.get("logintime")).matches("\\d+") && login.get("sign") != null);

        channel.roleCreate(kit.activity, ChannelKit.role());
        // The supplier is read only after roleCreate, and its stored array is joined with spaces.
        assertEquals("r1 hero 3 1 S1", String.join(" ", role.get()));

        // The expected message names attach o7 as the order and money 6.00.
        kit.payUnpaid("订单 o7 金额 6.00 未支付", "roleid", "r1", "money", "6.00", "serverid", "1",
                "productname", "gem", "productdesc", "gems", "attach", "o7");

        // The float view is shown first so that the tap finds it, and the tap ends in a logout
        // code.
        channel.controlFlow(kit.activity, true);
        kit.tapFloat();
        assertEquals(CallbackCode.CallBack_LoginExit, kit.lastCode());
    }
}
