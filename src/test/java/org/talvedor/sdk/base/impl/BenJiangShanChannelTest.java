/*
 * Runs the game's calls through the channel that ChannelManagerImpl.initImpl returns for 3, cast
 * to SdkImplBenJiangShan, with ChannelKit recording each code and payload. The app_id meta-data is
 * first removed and then restored in the package manager's mutable package info.
 * onCreateApplication is called again after each change, so login first fails and then succeeds.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.sdk.yimisdk.sdkutils.YMGameSDK;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.ChannelManagerImpl;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BenJiangShanChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's internal mutable package info gives the live meta-data bundle, so the
        // edits below reach the channel's later reads.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        meta.remove("app_id");
        SdkImplBenJiangShan channel = (SdkImplBenJiangShan) ChannelManagerImpl.initImpl(app, 3);
        channel.onCreateApplication(app);
        ChannelKit kit = new ChannelKit(channel);
        channel.login(kit.activity, null);
        kit.last(CallbackCode.CallBack_LoginFail); // no app id

        meta.putString("app_id", "a1");
        channel.onCreateApplication(app);
        Map<?, ?> login = kit.login();
        String account = StandIn.deviceAccount(app);
        assertEquals(account, login.get("name"));
        // The expected oid is the device account's hash code with the sign bit masked off, so it
        // is never negative.
        assertEquals(String.valueOf(account.hashCode() & 0x7fffffff), login.get("oid"));
        assertTrue(login.containsKey("token") && login.containsKey("age"));

        channel.roleLogin(kit.activity, ChannelKit.role());
        JSONObject order = new JSONObject();
        // Each key gets its own name plus 1 as its value, which makes every field traceable. Only
        // pid and sid appear in lastPay, alongside the order id and amount.
        for (String key : new String[] {"pid", "pname", "pdesc", "ext", "callbackinfo", "callbackurl", "roleid",
                "level", "rolename", "gold", "sname", "sid"}) {
            order.put(key, key + "1");
        }
        channel.charge(kit.activity, null, order.put("amount", "6.00").put("cp_order_id", "o5"));
        assertEquals("o5 6.00 pid1 sid1", YMGameSDK.lastPay);
        // After the SDK records the pay, the channel answers CallBack_PayFail.
        kit.last(CallbackCode.CallBack_PayFail);

        channel.showExitView(kit.activity);
        // Confirming the exit dialog must finish the activity.
        kit.tapDialog();
        assertTrue(kit.activity.isFinishing());
    }
}
