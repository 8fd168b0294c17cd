package org.talvedor.sdk.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;

import polyserver.PolyServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyRequestTest {
    private PolyServer server;

    @Before
    public void setUp() throws Exception {
        server = new PolyServer(0);
        server.addGame("P1", "G1", Collections.singletonMap("appid", "A9"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static ResultInfo post(String url, HashMap<String, String> params) throws InterruptedException {
        final ResultInfo[] got = new ResultInfo[1];
        VolleyRequest.postByVolley(RuntimeEnvironment.getApplication(), url, params, r -> got[0] = r);
        for (int i = 0; i < 500 && got[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no answer", got[0]);
        return got[0];
    }

    private static HashMap<String, String> init(String pid) {
        HashMap<String, String> p = new HashMap<>();
        p.put("xy_action", "init");
        p.put("xy_pid", pid);
        p.put("xy_gid", "G1");
        return p;
    }

    @Test
    public void answerWithDataIsParsed() throws Exception {
        ResultInfo info = post(server.baseUrl() + "/api/shouyou/sdk/", init("P1"));
        assertEquals(1, info.code);
        assertEquals("A9", ((JSONObject) info.data).getJSONObject("down_parm").getString("appid"));
    }

    @Test
    public void refusalCarriesTheCodeMessage() throws Exception {
        ResultInfo info = post(server.baseUrl() + "/api/shouyou/sdk/", init("nope"));
        assertEquals(2, info.code);
        assertEquals("pid异常", info.msg);
        assertEquals(null, info.data);
    }

    @Test
    public void unreachableServerGivesMinusOne() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ResultInfo info = post("http://127.0.0.1:" + port + "/api/shouyou/sdk/", init("P1"));
        assertEquals(-1, info.code);
        assertEquals("网络异常", new JSONObject(info.msg).getString("msg"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("网络异常"));
    }
}
