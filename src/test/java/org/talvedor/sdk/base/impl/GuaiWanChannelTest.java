/*
 * Runs the HongMao alias of the GuaiWan channel through float control, login, relogin, role
 * creation and an unpaid charge. It then checks that the float button's logout leads to a fresh
 * login with a new token. The list sizes taken along the way show which steps add a callback and
 * which add none.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/** The com.youyisdk.open family (SdkImplGuaiWan and its alias HongMao). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuaiWanChannelTest {

    @Test
    public void runsTheGameCallsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImplHongMao());
        // Asking for the float view before any login leaves none on screen.
        k.channel.controlFlow(k.activity, true);
        assertNull(StandIn.floatView(k.activity));
        Map<?, ?> login = k.login();
        assertEquals(StandIn.deviceAccount(k.activity), login.get("uid"));
        k.channel.reLogin(k.activity, null);
        k.channel.roleCreate(k.activity, ChannelKit.role());
        // payUnpaid takes the expected message first, then key/value pairs for the order. Amount
        // 600 and Extra_param o77 reappear in that message.
        k.payUnpaid("未支付 o77 600", "ProductName", "gems", "PropsDesc", "x", "Amount", "600", "Extra_param", "o77",
                "ExtendInfo", "x");
        // The count is taken after reLogin, roleCreate and the charge, so any callback from them
        // would show here.
        assertEquals(2, k.codes.size());

        // the float button's logout signs in again through the logout callback
        k.channel.controlFlow(k.activity, true);
        k.tapFloat();
        // The token must differ from the first login's, which shows a new sign-in rather than the
        // old result again.
        assertNotEquals(login.get("token"), ((Map<?, ?>) k.last(CallbackCode.CallBack_Login)).get("token"));
        assertEquals(3, k.codes.size());
        // After that logout the float view is gone, and the channel offers no exit view of its
        // own.
        assertNull(StandIn.floatView(k.activity));
        assertFalse(k.channel.hasExitView());
        k.channel.onDestroy(k.activity);
    }
}
