/*
 * Runs PolyGameSdk on channel 39 against the local poly server and checks refusals and server
 * failures. Each test inits first. Role reports and pay before login are refused by toast, a role
 * with no serverId is refused, and pay before any role report is refused. A repeated order id
 * fails at the server, and an unreachable server fails both login and role login. init() and
 * login() wait for their codes because both answer through the looper.
 */
package org.talvedor.sdk.poly;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.http.ApiRequest;

/**
 * The poly SDK's refusals of role reports and pay, and the poly server's failures, as the game meets
 * them, on channel 39 (TianYu).
 */
@RunWith(RobolectricTestRunner.class)
public class PolyGameSdkTest {
    private PolyKit kit;
    private PolyGameSdk sdk;

    @Before
    public void setUp() throws Exception {
        kit = new PolyKit();
        PolyKit.freshSdk(39);
        sdk = PolyGameSdk.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        kit.stop();
    }

    private void init() {
        sdk.init(kit.activity, null, kit);
        kit.await(CallbackCode.CallBack_Start);
    }

    private void login() {
        sdk.login(kit.activity);
        kit.await(CallbackCode.CallBack_Login);
    }

    @Test
    public void roleReportsNeedLoginAndAServer() {
        init();
        sdk.roleCreate(PolyKit.role());
        assertEquals("还未登录!", ShadowToast.getTextOfLatestToast());

        login();
        RoleModel noServer = PolyKit.role();
        // Only the server id is cleared, so that is the refusal seen.
        noServer.serverId = null;
        sdk.roleLogin(noServer);
        assertEquals("role serverId is null!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payNeedsLoginAndARole() {
        init();
        sdk.pay(PolyKit.pay());
        assertEquals("还未登录!", ShadowToast.getTextOfLatestToast());
        login();
        sdk.pay(PolyKit.pay());
        assertEquals("请先发送角色统计接口", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverFailuresReachTheGame() throws Exception {
        init();
        login();
        sdk.roleLogin(PolyKit.role());
        kit.await(CallbackCode.CallBack_Role);
        PayModel pay = PolyKit.pay();
        sdk.pay(pay);
        // Paying with the same PayModel twice repeats the order id, so the second order fails at
        // the server.
        sdk.pay(pay);
        assertEquals("订单号已存在", kit.await(CallbackCode.CallBack_PayFail));

        // The socket reserves a free port and is then closed, leaving a URL that refuses
        // connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiRequest.URL_Base = "http://127.0.0.1:" + closed.getLocalPort();
        }
        sdk.login(kit.activity);
        assertEquals("网络异常", kit.await(CallbackCode.CallBack_LoginFail));
        // The role report fails through the same unreachable URL and must end as
        // CallBack_RoleFail.
        sdk.roleLogin(PolyKit.role());
        kit.await(CallbackCode.CallBack_RoleFail);
    }
}
