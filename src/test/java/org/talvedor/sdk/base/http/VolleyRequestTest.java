/*
 * Exercises VolleyRequest.postByVolley against a closed port and against a local JDK HttpServer.
 * The ResultInfo handed to the callback is captured in a one-element array, and PolyKit.waitFor
 * blocks until it arrives. The tests pin down the error mapping. A failed connection yields code
 * -1 with a message that is also shown as a toast. A server code maps to its own message, and a
 * code with no listed message is formatted with its number instead of reusing the message from the
 * previous call.
 */
package org.talvedor.sdk.base.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.poly.PolyKit;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyRequestTest {

    @Test
    public void unreachableServerGivesMinusOne() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once gives a port that was just free and now
        // has no listener, so the request fails to connect.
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
        assertEquals("网络异常", got[0].msg);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnlistedCodeGetsItsOwnMessageNotThePreviousOne() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The code is held in an array so the handler lambda sees the value changed between the
        // two requests.
        int[] code = {8};
        server.createContext("/", ex -> {
            byte[] body = ("{\"code\":" + code[0] + ",\"msg\":\"error\",\"data\":\"\"}").getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, so the client reads the whole
            // JSON body.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/shouyou/sdk/";
        final ResultInfo[] got = new ResultInfo[1];
        VolleyRequest.postByVolley(RuntimeEnvironment.getApplication(), url, new HashMap<>(), r -> got[0] = r);
        PolyKit.waitFor(() -> got[0] != null);
        assertEquals("订单号已存在", got[0].msg);
        code[0] = 99;
        // The result is reset so waitFor waits for the second answer instead of returning on the
        // first.
        got[0] = null;
        VolleyRequest.postByVolley(RuntimeEnvironment.getApplication(), url, new HashMap<>(), r -> got[0] = r);
        PolyKit.waitFor(() -> got[0] != null);
        server.stop(0);
        assertEquals(99, got[0].code);
        assertEquals("未知错误:99", got[0].msg);
    }
}
