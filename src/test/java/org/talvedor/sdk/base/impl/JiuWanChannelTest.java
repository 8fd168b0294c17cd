package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;

/** The com.game.sdk channel (SdkImpl9Wan). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JiuWanChannelTest {
    @Test
    public void runsTheJobsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImpl9Wan());
        k.runHuoJobs(new JSONObject().put("cp_order_id", "ord-3").put("product_price", "6.00").put("product_count", "60")
                .put("ext", "note"), "ord-3", "6.0", "x60", "note", "hero");
        // its logout listener only reopens the login on a switch
        assertEquals(List.of(CallbackCode.CallBack_Login, CallbackCode.CallBack_Login), k.codes);
    }
}
