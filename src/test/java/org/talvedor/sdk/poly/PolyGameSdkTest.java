package org.talvedor.sdk.poly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tygrm.sdk.core.TYRSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

import sdk.newsdk.com.juhesdk.model.JuheLoginback;

/** The poly jobs as the game calls them, on channel 39 (TianYu). */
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

    private JuheLoginback login() {
        sdk.login(kit.activity);
        return (JuheLoginback) kit.await(CallbackCode.CallBack_Login);
    }

    @Test
    public void loginHandsTheGameThePolyAccount() {
        init();
        JuheLoginback account = login();
        assertTrue(account.getUid().matches("\\d+"));
        assertEquals("xy" + account.getUid(), account.getUname());
        assertEquals(32, account.getToken().length());
        assertEquals(account.getUid(), sdk.getCurrentConfig().uid);

        // switching account logs the same device account in again
        kit.codes.clear();
        kit.results.clear();
        sdk.reLogin(kit.activity);
        assertEquals(account.getUid(), ((JuheLoginback) kit.await(CallbackCode.CallBack_Login)).getUid());
    }

    @Test
    public void roleReportsNeedLoginAndAServer() {
        init();
        sdk.roleCreate(PolyKit.role());
        assertEquals("还未登录!", ShadowToast.getTextOfLatestToast());

        JuheLoginback account = login();
        RoleModel noServer = PolyKit.role();
        noServer.serverId = null;
        sdk.roleLogin(noServer);
        assertEquals("role serverId is null!", ShadowToast.getTextOfLatestToast());

        sdk.roleCreate(PolyKit.role());
        kit.await(CallbackCode.CallBack_CreatRole);
        assertNotNull(kit.server.role(account.getUid(), "52"));
        sdk.roleUpgrade(PolyKit.role());
        kit.await(CallbackCode.CallBack_Role);
        assertEquals("52", TYRSDK.getInstance().roleInfo.zoneid);
    }

    @Test
    public void payNeedsLoginAndARoleThenReachesTheChannel() {
        init();
        sdk.pay(PolyKit.pay());
        assertEquals("还未登录!", ShadowToast.getTextOfLatestToast());
        login();
        sdk.pay(PolyKit.pay());
        assertEquals("请先发送角色统计接口", ShadowToast.getTextOfLatestToast());

        sdk.roleLogin(PolyKit.role());
        kit.await(CallbackCode.CallBack_Role);
        PayModel pay = PolyKit.pay();
        sdk.pay(pay);
        PolyKit.waitFor(() -> ShadowToast.getTextOfLatestToast().endsWith("未支付"));
        assertEquals("订单 " + pay.orderId + " 金额 6 未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(kit.codes.contains(CallbackCode.CallBack_PaySuccess));
    }
}
