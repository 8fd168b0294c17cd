/*
 * Checks the juhexykjsdk facade on channel 39 the way a game uses it, through a PolyKit harness
 * built for each test that holds the activity, the server and the codes its own listener has
 * heard. The test first shows that each call answers only the listener handed with it: the login
 * account reaches a separate Heard and never reaches kit. It then pays before any role is known
 * and creates role r1 on server 52 at level 12. Next it checks that the server stored the role
 * under the login's uid. Finally it pays 12.5 and expects the channel's unpaid toast for that
 * order.
 */
package sdk.newsdk.com.juhesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.Heard;
import org.talvedor.sdk.poly.PolyKit;

import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

/** The Juhe facade as a game calls it: each call hands its own listener to the SDK. */
@RunWith(RobolectricTestRunner.class)
public class JuheFacadeTest {
    private PolyKit kit;
    private juhexykjsdk juhe;

    @Before
    public void setUp() throws Exception {
        // The facade is fetched with the harness's activity, so the harness has to exist first;
        // freshSdk(39) runs between the two.
        kit = new PolyKit();
        PolyKit.freshSdk(39);
        juhe = juhexykjsdk.getInstance(kit.activity);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so each test starts with a new harness from setUp.
        kit.stop();
    }

    private static JuhePayModel pay(String money) {
        JuhePayModel pay = new JuhePayModel();
        // nanoTime rather than milliseconds, because this test makes two pays in quick succession
        // and their order ids must differ.
        pay.setOther("cp-" + System.nanoTime());
        pay.setMoney(money);
        pay.setGoodid("p1");
        pay.setGoodname("gems");
        pay.setRoleid("r1");
        pay.setRolename("hero");
        pay.setCurcode("CNY");
        return pay;
    }

    @Test
    public void initLoginRoleAndPayThroughTheFacade() {
        JuheIninModel init = new JuheIninModel();
        init.setXy_pid("1051");
        init.setXy_gid("5275");
        juhe.init(init, kit::onSuccess);
        kit.await(CallbackCode.CallBack_Start);
        Heard second = new Heard();
        // Login gets its own listener, and await on it hands back the account the channel
        // produced.
        juhe.login(second::onSuccess);
        JuheLoginback account = (JuheLoginback) second.await(CallbackCode.CallBack_Login);
        // Proves the login answer went only to the listener passed with login and not to the one
        // passed earlier with init.
        assertFalse(kit.codes.contains(CallbackCode.CallBack_Login));

        // pay takes the server from the role cached by creatRole; before it the server refuses
        juhe.Pay(pay("6"), kit::onSuccess);
        JuheCreatRoleModel role = new JuheCreatRoleModel();
        role.setSid("52");
        role.setSname("S52");
        role.setRoleid("r1");
        role.setRolename("hero");
        role.setLevel(12);
        juhe.creatRole(role, kit::onSuccess);
        // creatRole answered kit, so the wait is on kit's CallBack_CreatRole.
        kit.await(CallbackCode.CallBack_CreatRole);
        // The server keys roles by the uid from login and the server id "52"; the int level 12
        // comes back as the string "12".
        assertNotNull(kit.server.role(account.getUid(), "52"));
        assertEquals("12", kit.server.role(account.getUid(), "52").get("level"));

        JuhePayModel pay = pay("12.5");
        juhe.Pay(pay, kit::onSuccess);
        // Only this second pay is awaited; the first pay's outcome is never checked.
        PolyKit.waitFor(() -> ShadowToast.getTextOfLatestToast().endsWith("未支付"));
        // A money of "12.5" is expected to show as amount 12, and the order id is the one pay()
        // put in other.
        assertEquals("订单 " + pay.getOther() + " 金额 12 未支付", ShadowToast.getTextOfLatestToast());
    }
}
