/*
 * Runs SdkImplZhongYouV2 through ChannelKit.runHuoGameCalls with an attach order id, an amount, a
 * login key and a role name. The login map must report sdk_version V2, and the heard codes must be
 * logout then login, twice.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

/** The com.hdyysdk.gamesdk channel (SdkImplZhongYouV2). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZhongYouV2ChannelTest {
    @Test
    public void runsTheGameCallsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImplZhongYouV2());
        Map<?, ?> login = k.runHuoGameCalls(new JSONObject().put("attach", "ord-5"), "ord-5", "6.0", "sdk_version", "hero");
        assertEquals("V2", login.get("sdk_version"));
        // The whole list must match, order included, so an extra or missing code fails the test.
        assertEquals(List.of(CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login,
                CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login), k.codes);
    }
}
