/*
 * Runs the channel through login, which returns the manifest's APP_KEY as appid, and role
 * creation, which stores the role id. It then sends one full unpaid order and one with only
 * dmoney. Last comes a float-view account switch that must yield a new token.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import com.sim.sdk.msdk.SIMGameSDK;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SiMoChannelTest {

    @Test
    public void runsTheGameCallsThroughTheSimSdk() throws Exception {
        ChannelKit kit = new ChannelKit(new SdkImplSiMo());
        Map<?, ?> login = kit.login();
        assertEquals("demo_app", login.get("appid")); // the manifest's APP_KEY
        kit.channel.roleCreate(kit.activity, ChannelKit.role());
        assertEquals("r1", SIMGameSDK.getInstance().role.get("roleId"));
        kit.payUnpaid("订单 o1 金额 600 未支付", "dmoney", "600", "doid", "o1", "productNum", "1", "productId", "p1",
                "productDesc", "gems", "Dext", "x");
        // An order with only dmoney and an empty PayModel still ends in pay fail.
        kit.channel.charge(kit.activity, new PayModel(), new JSONObject().put("dmoney", 600));
        assertEquals(CallbackCode.CallBack_PayFail, kit.lastCode());
        // the float view's switch account signs in anew
        kit.tapFloat();
        // The new login's access_token is 32 characters long and differs from the first login's.
        String token = (String) ((Map<?, ?>) kit.last(CallbackCode.CallBack_Login)).get("access_token");
        assertEquals(32, token.length());
        assertEquals(false, token.equals(login.get("access_token")));
    }
}
