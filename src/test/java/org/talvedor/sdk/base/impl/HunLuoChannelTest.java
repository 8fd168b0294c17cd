/*
 * Builds the channel with id 37 using AppId, AppKey and chanNel init settings, given to the kit as
 * key/value pairs. It logs in, which already shows a float view, and sends a charge whose fields
 * reach GameSdkLogic. It then starts over without chanNel and expects the start to fail.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hl.sdklibrary.call.GameSdkLogic;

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
public class HunLuoChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        ChannelKit kit = new ChannelKit(ChannelManagerImpl.initImpl(RuntimeEnvironment.getApplication(), 37),
                "AppId", "a1", "AppKey", "k1", "chanNel", "c1");
        Map<?, ?> login = kit.login();
        assertEquals(StandIn.deviceAccount(kit.activity), login.get("uid"));
        assertNotNull(login.get("token"));
        // A float view is present right after login, with no controlFlow call.
        assertNotNull(StandIn.floatView(kit.activity));

        kit.channel.roleLogin(kit.activity, ChannelKit.role());
        kit.channel.charge(kit.activity, null, new JSONObject("{Hl_user_id:u1,Hl_user_access_token:t,Notify_url:n,"
                + "Cooperator_trade_no:o1,Price:'600',Sid:s1,Product_name:gem,Product_desc:d,Extra_info:x}"));
        // The recorded pay joins Cooperator_trade_no, Price, Product_name and Hl_user_id. Price
        // stays the string 600.
        assertEquals("o1 600 gem u1", GameSdkLogic.lastPay);
        kit.last(CallbackCode.CallBack_PayFail);

        // These are the construction settings minus chanNel, so the start failure traces to that
        // one missing key.
        InitModel noChannel = new InitModel();
        noChannel.initMaps = new java.util.LinkedHashMap<>();
        noChannel.initMaps.put("AppId", "a1");
        noChannel.initMaps.put("AppKey", "k1");
        // The kit is passed as the listener, so the start result lands in its code list.
        kit.channel.init(kit.activity, noChannel, kit);
        kit.last(CallbackCode.CallBack_StartFail);
    }
}
