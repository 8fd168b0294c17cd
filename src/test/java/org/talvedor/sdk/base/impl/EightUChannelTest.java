/*
 * Runs channel 22, SdkImpl8U, through login, account switch, role upgrade, pay, float logout and
 * exit, then inits it again without parameters. The appid pair passed to ChannelKit is what lets
 * the first init succeed.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.junyu.sdk.Game8USDK;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.ChannelManagerImpl;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EightUChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        SdkImpl8U channel = (SdkImpl8U) ChannelManagerImpl.initImpl(RuntimeEnvironment.getApplication(), 22);
        channel.onCreateApplication(RuntimeEnvironment.getApplication());
        ChannelKit kit = new ChannelKit(channel, "appid", "a8");
        assertEquals(StandIn.deviceAccount(kit.activity), kit.login().get("uid"));
        channel.reLogin(kit.activity, null);
        // The switch answers CallBack_CutLogin with a map that carries a token.
        assertNotNull(((Map<?, ?>) kit.last(CallbackCode.CallBack_CutLogin)).get("token"));

        channel.roleUpgrade(kit.activity, ChannelKit.role());
        JSONObject order = new JSONObject();
        // Each key gets its name plus 1 as its value. lastPay shows cpOrderId, money, productId
        // and uid in that order.
        for (String key : new String[] {"uid", "appid", "serverId", "serverName", "roleId", "roleName", "roleLevel",
                "money", "productId", "productName", "productDesc", "count", "quantifier", "time", "extString"}) {
            order.put(key, key + "1");
        }
        channel.charge(kit.activity, null, order.put("cpOrderId", "o8"));
        assertEquals("o8 money1 productId1 uid1", Game8USDK.lastPay);
        // The three codes are start, the login and the switch.
        assertEquals(3, kit.codes.size()); // unpaid: the cancel is not forwarded

        // The float view is shown before it is tapped, and the tap logs the user out.
        channel.controlFlow(kit.activity, true);
        kit.tapFloat();
        kit.last(CallbackCode.CallBack_LoginExit);
        channel.showExitView(kit.activity);
        kit.tapDialog();
        kit.last(CallbackCode.CallBack_LoginExitGame);

        InitModel noAppId = new InitModel();
        noAppId.initMaps = new LinkedHashMap<>();
        // The kit is passed as the listener again, so the start failure lands in the same codes
        // list.
        channel.init(kit.activity, noAppId, kit);
        kit.last(CallbackCode.CallBack_StartFail); // no appid in down_parm
    }
}
