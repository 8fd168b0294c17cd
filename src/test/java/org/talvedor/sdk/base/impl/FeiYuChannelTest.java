package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

/** The com.huosdk.gamesdk family (SdkImplFeiYu and its aliases). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeiYuChannelTest {
    @Test
    public void runsTheJobsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImplYouXiGou());
        k.runHuoJobs(new JSONObject().put("cp_order_id", "ord-9"), "ord-9", "6.0", "gems", "hero");
        assertEquals(List.of(CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login,
                CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login), k.codes);
    }
}
