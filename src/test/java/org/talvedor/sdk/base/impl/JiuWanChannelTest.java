package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.talvedor.sdk.base.util.CallbackCode;

/** The com.game.sdk channel (SdkImpl9Wan). */
public class JiuWanChannelTest extends ChannelTestBase {
    @Test
    public void runsTheJobsThroughTheSdk() throws Exception {
        Map<?, ?> login = runHuoJobs(new SdkImpl9Wan(), new JSONObject().put("cp_order_id", "ord-3").put("product_price", "6.00")
                .put("product_count", "60").put("ext", "note"), "ord-3", "6.0", "x60", "note", "hero");
        assertEquals("{\"real_name_auth\":false}", login.get("authInfo"));
        // its logout listener only reopens the login on a switch
        assertEquals(List.of(CallbackCode.CallBack_Login, CallbackCode.CallBack_Login), codes);
    }
}
