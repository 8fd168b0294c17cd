/*
 * Covers the com.huosdk.gamesdk channels. One test runs ChannelKit's full Huo-style session on
 * SdkImplYouXiGou. The other pays on SdkImplFeiYu before any role is reported and again after a
 * role with an empty VIP level, then tries an order without cp_order_id.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

/** The com.huosdk.gamesdk family (SdkImplFeiYu and its aliases). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeiYuChannelTest {
    @Test
    public void runsTheGameCallsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImplYouXiGou());
        // The cashier must show the order id, 600 as 6.0, the product name and the role name.
        k.runHuoGameCalls(new JSONObject().put("cp_order_id", "ord-9"), "ord-9", "6.0", "gems", "hero");
        // After the kit clears its lists, the float logout, login and reLogin leave exactly this
        // sequence, with reLogin adding a logout and a login.
        assertEquals(List.of(CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login,
                CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login), k.codes);
    }

    @Test
    public void paysBeforeARoleReportAndWithNoVipLevel() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImplFeiYu());
        k.login();
        PayModel pay = new PayModel();
        // This pay comes before any role report, with an empty PayModel; only the later cashier is
        // inspected.
        k.channel.charge(k.activity, pay, new JSONObject().put("cp_order_id", "o1"));
        RoleModel role = ChannelKit.role();
        // An empty VIP level must not stop the role report or the pay that follows, whose cashier
        // has to name the role.
        role.vipLevel = "";
        k.channel.roleLogin(k.activity, role);
        k.channel.charge(k.activity, pay, new JSONObject().put("cp_order_id", "o2"));
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shown, shown.contains("o2") && shown.contains("hero"));
        // an order without cp_order_id opens no cashier and fails
        k.channel.charge(k.activity, pay, new JSONObject());
        k.last(CallbackCode.CallBack_PayFail);
        k.channel.onDestroy(k.activity);
    }
}
