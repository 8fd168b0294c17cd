/*
 * Exercises ApiRequest against a local poly server with two config entries, pid 1051 and 1052. A
 * successful init moves PolyGameSdk's entry index forward and a login moves it back. The callback
 * writes into a shared two-slot answer array; call() clears slot 0, runs the request and idles the
 * main looper until an answer arrives. The second test checks that an unknown pid fails with a
 * toast and that a login answer without a token stores no uid. Bean.BeanCode is set to false for
 * each test and set back to true afterwards.
 */
package org.talvedor.sdk.poly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.Bean;
import org.talvedor.sdk.base.model.ConfigBean;
import org.talvedor.sdk.base.model.LoginBackModel;
import org.talvedor.sdk.poly.http.ApiRequest;
import org.talvedor.sdk.poly.http.callback.IApiCallback;

/** The config-entry walk and the error paths of the poly server calls. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private PolyKit kit;
    private List<ConfigBean> entries;
    /**
     * Slot 0 holds the success code or "failed", and slot 1 the result or the error text. Null in
     * slot 0 means no answer yet.
     */
    private final Object[] answer = new Object[2];
    private final IApiCallback callback = new IApiCallback() {
        @Override
        public void onSuccess(int code, Object object) {
            answer[0] = code;
            answer[1] = object;
        }

        @Override
        public void onFailed(String error) {
            answer[0] = "failed";
            answer[1] = error;
        }
    };

    @Before
    public void setUp() throws Exception {
        kit = new PolyKit();
        HashMap<String, String> second = new HashMap<>();
        second.put("appid", "second-app");
        // The second game answers init with its own appid, so the test can tell which entry the
        // server served.
        kit.server.addGame("1052", "5276", second);
        Bean.BeanCode = "false";
        // The list comes from the SDK, so adding to it changes the entries the SDK walks.
        entries = PolyGameSdk.getInstance().getConfigBeans();
        entries.add(entry("1051", "5275"));
        entries.add(entry("1052", "5276"));
    }

    @After
    public void tearDown() throws Exception {
        Bean.BeanCode = "true";
        kit.stop();
    }

    private ConfigBean entry(String pid, String gid) {
        ConfigBean bean = new ConfigBean();
        bean.setUrl(kit.server.baseUrl());
        bean.setPid(pid);
        bean.setGid(gid);
        return bean;
    }

    /**
     * Returns a copy, so a later callback can't change the result being checked.
     */
    private Object[] call(Runnable request) {
        answer[0] = null;
        request.run();
        PolyKit.waitFor(() -> answer[0] != null);
        return answer.clone();
    }

    @Test
    public void initWalksForwardAndLoginWalksBack() {
        PolyGameSdk sdk = PolyGameSdk.getInstance();
        ApiRequest.initUrl(entries.get(0));
        // Init on the first entry answers 1 and moves the index to 1.
        assertEquals(1, call(() -> ApiRequest.initLoad(kit.activity, callback))[0]);
        assertEquals(1, sdk.getIndex());
        ApiRequest.initUrl(entries.get(1));
        Object[] last = call(() -> ApiRequest.initLoad(kit.activity, callback));
        // On the second entry, code 0 comes back with the second game's appid, and the index is
        // back at 0.
        assertEquals(0, last[0]);
        assertEquals("second-app", ((Map<?, ?>) last[1]).get("appid"));
        assertEquals(0, sdk.getIndex());

        // With the index at 1, a successful login must store its uid on entries.get(1) and drop
        // the index to 0.
        sdk.setIndex(1);
        HashMap<String, String> channelLogin = new HashMap<>();
        channelLogin.put("uid", "device-1");
        Object[] login = call(() -> ApiRequest.httpLogin(kit.activity, channelLogin, callback));
        assertEquals(1, login[0]);
        assertEquals(((LoginBackModel) login[1]).uid, entries.get(1).uid);
        assertEquals(0, sdk.getIndex());
    }

    @Test
    public void refusalsAndIncompleteAnswersFail() throws Exception {
        ApiRequest.initUrl(entry("nope", "5275"));
        // An unknown pid fails with the server's message, and the same text appears as a toast.
        assertEquals("pid异常", call(() -> ApiRequest.initLoad(kit.activity, callback))[1]);
        assertEquals("pid异常", ShadowToast.getTextOfLatestToast());

        // Port 0 lets the system choose a free port; the entry's URL is built from the port read
        // back.
        HttpServer partial = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        partial.createContext("/", ex -> {
            // Code 1 with only Uid and Uname in data, so the answer carries no token.
            byte[] body = "{\"code\":1,\"msg\":\"no token\",\"data\":{\"Uid\":\"7\",\"Uname\":\"u7\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        partial.start();
        ConfigBean bean = entry("1051", "5275");
        bean.setUrl("http://127.0.0.1:" + partial.getAddress().getPort());
        ApiRequest.initUrl(bean);
        HashMap<String, String> channelLogin = new HashMap<>();
        channelLogin.put("uid", "device-1");
        Object[] login = call(() -> ApiRequest.httpLogin(kit.activity, channelLogin, callback));
        // The server is stopped as soon as the answer is in, before the asserts.
        partial.stop(0);
        assertEquals("failed", login[0]);
        assertEquals("no token", login[1]);
        // The failed login must leave the first entry's uid null.
        assertTrue(entries.get(0).uid == null);
    }
}
