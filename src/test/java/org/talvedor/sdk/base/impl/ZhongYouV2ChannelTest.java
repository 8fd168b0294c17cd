package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.talvedor.sdk.base.util.CallbackCode;

/** The com.hdyysdk.gamesdk channel (SdkImplZhongYouV2). */
public class ZhongYouV2ChannelTest extends ChannelTestBase {
    @Test
    public void runsTheJobsThroughTheSdk() throws Exception {
        Map<?, ?> login = runHuoJobs(new SdkImplZhongYouV2(), new JSONObject().put("attach", "ord-5"), "ord-5", "6.0",
                "sdk_version", "hero");
        assertEquals("V2", login.get("sdk_version"));
        assertEquals(List.of(CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login,
                CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login), codes);
    }
}
