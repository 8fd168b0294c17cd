package org.talvedor.sdk.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.poly.PolyKit;

import java.net.ServerSocket;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyRequestTest {

    @Test
    public void unreachableServerGivesMinusOne() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("xy_action", "init");
        params.put("xy_pid", "P1");
        params.put("xy_gid", "G1");
        final ResultInfo[] got = new ResultInfo[1];
        VolleyRequest.postByVolley(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port + "/api/shouyou/sdk/",
                params, r -> got[0] = r);
        PolyKit.waitFor(() -> got[0] != null);
        assertEquals(-1, got[0].code);
        assertEquals("网络异常", new JSONObject(got[0].msg).getString("msg"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("网络异常"));
    }
}
