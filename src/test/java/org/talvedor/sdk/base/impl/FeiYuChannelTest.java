package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.talvedor.sdk.base.util.CallbackCode;

/** The com.huosdk.gamesdk family (SdkImplFeiYu and its aliases). */
public class FeiYuChannelTest extends ChannelTestBase {
    @Test
    public void runsTheJobsThroughTheSdk() throws Exception {
        runHuoJobs(new SdkImplYouXiGou(), new JSONObject().put("cp_order_id", "ord-9"), "ord-9", "6.0", "gems", "hero");
        assertEquals(List.of(CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login,
                CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login), codes);
    }
}
