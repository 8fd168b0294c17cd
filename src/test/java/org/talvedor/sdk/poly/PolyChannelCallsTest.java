/*
 * Runs PolyGameSdk on channel 0 against the local poly server; setUp inits and logs in, waiting
 * for each code. The tests check that the float view follows showFlat, hindFlat, pause and resume,
 * and that an unpaid order reaches the game as CallBack_PayFail with no PayExit. They also check
 * that the exit uses the channel's own dialog.
 */
package org.talvedor.sdk.poly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/** Float view, lifecycle, pay failure and exit view through PolyGameSdk, on channel 0 (3XXY). */
@RunWith(RobolectricTestRunner.class)
public class PolyChannelCallsTest {
    private PolyKit kit;
    private PolyGameSdk sdk;

    @Before
    public void setUp() throws Exception {
        kit = new PolyKit();
        PolyKit.freshSdk(0);
        sdk = PolyGameSdk.getInstance();
        // Init and login answer through the looper, so each is awaited before the next call.
        sdk.init(kit.activity, null, kit);
        kit.await(CallbackCode.CallBack_Start);
        sdk.login(kit.activity);
        kit.await(CallbackCode.CallBack_Login);
    }

    @After
    public void tearDown() throws Exception {
        kit.stop();
    }

    @Test
    public void floatFollowsTheGameAndItsLifecycle() {
        sdk.showFlat();
        assertNotNull(StandIn.floatView(kit.activity));
        // While showFlat is in effect, onPause removes the float and onResume puts it back.
        sdk.onPause();
        assertNull(StandIn.floatView(kit.activity));
        sdk.onResume();
        assertNotNull(StandIn.floatView(kit.activity));
        sdk.hindFlat();
        assertNull(StandIn.floatView(kit.activity));
    }

    @Test
    public void unpaidOrderReachesTheGameAsAFailure() {
        sdk.roleLogin(PolyKit.role());
        // Pay is refused until a role report, so the role login is awaited first.
        kit.await(CallbackCode.CallBack_Role);
        PayModel pay = PolyKit.pay();
        sdk.pay(pay);
        // The fail text contains the order id and the amount 600 shown as 6.
        assertEquals("未支付 " + pay.orderId + " 6", kit.await(CallbackCode.CallBack_PayFail));
        assertFalse(kit.codes.contains(CallbackCode.CallBack_PayExit));
    }

    @Test
    public void exitUsesTheChannelsOwnView() {
        assertTrue(sdk.hasExitView());
        sdk.showExitView(kit.activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message view is found through android.R.id.message.
        assertEquals("确定退出游戏?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        sdk.onDestroy();
    }
}
