/*
 * Tests Tsdk as the TWSDK host sees it. setUp builds an Activity, initialises TWSDK with a
 * callback that appends "result data" strings to host, and calls sdk.init. Tests log in through
 * the helper and check both what the host receives and what reaches OUniApi. StandIn.paid decides
 * the pay answer and is reset after each test. TencentLoginControl is checked for which QQ results
 * it passes on.
 */
package com.platform.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dranolix.gamesdk.api.OUniApi;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWUserExtraData;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TsdkTest {
    private final List<String> host = new ArrayList<>();
    private Activity activity;
    /**
     * Tsdk is a singleton, so its state carries across tests. setUp re-initialises TWSDK for each
     * one.
     */
    private final Tsdk sdk = Tsdk.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TWSDK.getInstance().init(activity, (result, data) -> host.add(result + " " + data));
        sdk.init();
    }

    @After
    public void tearDown() {
        // Resets the pay answer, so the next test's first pay again gets payFail.
        StandIn.paid = false;
    }

    private JSONObject login() throws Exception {
        host.clear();
        sdk.login();
        // A login produces exactly two host messages: the login JSON first, then "loginSucc " with
        // empty data.
        assertEquals(2, host.size());
        assertEquals("loginSucc ", host.get(1));
        // Strips the "onLoginResult() " prefix and parses the JSON that follows.
        return new JSONObject(host.get(0).substring("onLoginResult() ".length()));
    }

    @Test
    public void initReportsInitSuccAfterAuthAndForwardsLifecycle() {
        // The trailing space is the separator before the empty data part.
        assertEquals("initSucc ", host.get(0));
        TWSDK.getInstance().getActivityCallback().onStop();
        // The activity callback's onStop reaches OUniApi, whose last log line under its tag must
        // be "onStop".
        assertEquals("onStop", ShadowLog.getLogsForTag("OUniApi").get(ShadowLog.getLogsForTag("OUniApi").size() - 1).msg);
    }

    @Test
    public void loginHandsTheLoginJsonToTheHost() throws Exception {
        JSONObject json = login();
        String user = OUniApi.getUserName();
        assertEquals(user, json.getString("openid"));
        assertEquals(user, json.getString("username"));
        // openid and username both carry OUniApi's user name, and access_token repeats token.
        assertEquals(json.getString("token"), json.getString("access_token"));
        assertTrue(json.getString("uuid").length() > 0);
        assertTrue(json.has("agent_id") && json.has("site_id"));
    }

    @Test
    public void payMapsTheHostOrderAndReportsTheAnswer() throws Exception {
        login();
        TWPayParams params = new TWPayParams("order-1", 600, "60 gems", "gems");
        params.setRole("s1", "Server 1", "r9", "Hero");
        host.clear();
        sdk.pay(params);
        // With StandIn.paid false, the answer is payFail, yet the mapped order still reached
        // OUniApi.lastPay.
        assertEquals("payFail ", host.get(0));
        OUniPayParams sent = OUniApi.lastPay;
        assertEquals(OUniApi.getUserName(), sent.username);
        assertEquals(600, sent.amount);
        assertEquals("order-1", sent.orderid);
        // The host order id is sent twice, as orderid and as extra.
        assertEquals("order-1", sent.extra);
        assertEquals("s1", sent.gameServerId);
        assertEquals("Server 1", sent.gameServerName);
        assertEquals("r9", sent.rolenid);
        assertEquals("Hero", sent.rolename);
        assertEquals("60 gems", sent.productname);
        StandIn.paid = true;
        sdk.pay(params);
        // The second answer is at index 1 because host was not cleared between the two pays.
        assertEquals("paySucc ", host.get(1));
    }

    @Test
    public void submitExtraDataMapsTypesTwoToFiveOnly() throws Exception {
        login();
        for (int type = 2; type <= 5; type++) {
            sdk.submitExtraData(new TWUserExtraData(type, "s1", "Server 1", "r9", "Hero", type == 2 ? "" : "12"));
            // The submit type is the host type minus one: 2 becomes 1, and 5 becomes 4.
            assertEquals(type - 1, OUniApi.lastRole.submitType);
            // The empty level given with type 2 arrives as 0, and "12" arrives as 12.
            assertEquals(type == 2 ? 0 : 12, OUniApi.lastRole.roleLevel);
            assertEquals("r9", OUniApi.lastRole.roleId);
            assertEquals("s1", OUniApi.lastRole.serviceId);
        }
        // Nulled so that any forwarding of type 1 or type 6 would show up as a non-null lastRole.
        OUniApi.lastRole = null;
        sdk.submitExtraData(new TWUserExtraData(1, "s1", "Server 1", "r9", "Hero", "1"));
        sdk.submitExtraData(new TWUserExtraData(6, "s1", "Server 1", "r9", "Hero", "1"));
        assertNull(OUniApi.lastRole);
    }

    @Test
    public void logoutAndSwitchReportLogoutSucc() throws Exception {
        login();
        host.clear();
        sdk.logout();
        assertEquals("[logoutSucc ]", host.toString());
        login();
        host.clear();
        // After a second login, a tap on the float view also ends in logoutSucc and clears
        // OUniApi's user name.
        StandIn.floatView(activity).performClick();
        assertEquals("[logoutSucc ]", host.toString());
        assertNull(OUniApi.getUserName());
    }

    @Test
    public void qqLoginAnswerReachesTheHostOnlyWithRetZero() throws Exception {
        TencentLoginControl control = TencentLoginControl.getInstance();
        host.clear();
        // With ret 0, the response JSON reaches the host once, after the
        // "onWXQQLoginResult(tencent) " prefix, with tencent_type QQ added.
        control.onQQActivityResult(Tencent.REQUEST_LOGIN, Activity.RESULT_OK,
                new Intent().putExtra("key_response", "{\"ret\":0,\"openid\":\"o1\",\"access_token\":\"t1\"}"));
        assertEquals(1, host.size());
        assertTrue(host.get(0).startsWith("onWXQQLoginResult(tencent) "));
        JSONObject json = new JSONObject(host.get(0).substring("onWXQQLoginResult(tencent) ".length()));
        assertEquals("o1", json.getString("openid"));
        assertEquals("t1", json.getString("access_token"));
        assertEquals("QQ", json.getString("tencent_type"));
        host.clear();
        control.onQQActivityResult(Tencent.REQUEST_LOGIN, Activity.RESULT_OK,
                new Intent().putExtra("key_response", "{\"ret\":100030,\"msg\":\"denied\"}"));
        // A non-zero ret sends nothing to the host and shows a toast instead.
        assertTrue(host.isEmpty());
        assertEquals("QQ授权登录失败！", ShadowToast.getTextOfLatestToast());
    }
}
