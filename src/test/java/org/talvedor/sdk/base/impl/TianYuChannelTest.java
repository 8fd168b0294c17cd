/*
 * Drives SdkImplTianYu through a ChannelKit the way a game would and checks each step on one
 * shared kit. Login must give the device account as uid and a 32-character token. Role login and
 * upgrade must show up in the TYRSDK singleton's roleInfo. An unpaid order and a bare charge must
 * both end as CallBack_PayFail. A float tap must log out and remove the float view.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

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
public class TianYuChannelTest {

    @Test
    public void runsTheGameCallsThroughTheTianYuSdk() throws Exception {
        ChannelKit kit = new ChannelKit(new SdkImplTianYu());
        Map<?, ?> login = kit.login();
        assertEquals(StandIn.deviceAccount(kit.activity), login.get("uid"));
        // Only the token's length is checked, not its content.
        assertEquals(32, ((String) login.get("token")).length());

        kit.channel.roleLogin(kit.activity, ChannelKit.role());
        // roleInfo lives on the TYRSDK singleton and each role call overwrites it, so the upgrade
        // below turns type into LEVEL_UP.
        assertEquals("1", TYRSDK.getInstance().roleInfo.zoneid);
        assertEquals(UserUploadType.ENTER_GAME, TYRSDK.getInstance().roleInfo.type);
        kit.channel.roleUpgrade(kit.activity, ChannelKit.role());
        assertEquals(UserUploadType.LEVEL_UP, TYRSDK.getInstance().roleInfo.type);

        // The first argument is the expected message; the rest are field names and values in turn.
        kit.payUnpaid("订单 o42 金额 600 未支付", "Roleid", "r1", "Cporder_sn", "o42", "Amount", "600",
                "Product_name", "gem", "BuyNum", "1", "CoinNum", "60", "Product_id", "p1", "Product_des", "gems",
                "RoleLevel", "3", "Rolename", "n", "ServerId", "1", "ServerName", "S1", "Vip", "0");
        // A pay JSON holding only Roleid still reaches charge, and the kit's last code must then
        // be CallBack_PayFail.
        kit.channel.charge(kit.activity, new PayModel(), new JSONObject().put("Roleid", "r1"));
        assertEquals(CallbackCode.CallBack_PayFail, kit.lastCode());
        assertFalse(kit.channel.hasExitView());

        // the float user center logs the account out
        kit.tapFloat();
        assertEquals(CallbackCode.CallBack_LoginExit, kit.lastCode());
        assertNull(StandIn.floatView(kit.activity));
    }
}
