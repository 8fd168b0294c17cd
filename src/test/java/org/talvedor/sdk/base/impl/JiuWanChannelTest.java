/*
 * Checks the 9Wan channel in two tests. One runs the shared game-call flow with a JSON order plus
 * the values expected back in the cashier text. The other checks what the cashier dialog shows
 * from the PayModel, and that an order with only cp_order_id fails.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;

/** The com.game.sdk channel (SdkImpl9Wan). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JiuWanChannelTest {
    @Test
    public void runsTheGameCallsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImpl9Wan());
        // After the order come the strings the helper expects to find, in the order it takes them.
        // The order's price 6.00 is expected as 6.0.
        k.runHuoGameCalls(new JSONObject().put("cp_order_id", "ord-3").put("product_price", "6.00").put("product_count", "60")
                .put("ext", "note"), "ord-3", "6.0", "x60", "note", "hero");
        // its logout listener only reopens the login on a switch
        assertEquals(List.of(CallbackCode.CallBack_Login, CallbackCode.CallBack_Login), k.codes);
    }

    @Test
    public void payCarriesTheGamesDescriptionAndRateAndTheExt() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImpl9Wan());
        k.login();
        PayModel pay = new PayModel();
        pay.productDes = "60 gems";
        // The dialog shows rate 10 after 比率:, productDes in parentheses, and the ext value at the
        // very end of the message.
        pay.rate = 10;
        k.channel.charge(k.activity, pay, new JSONObject().put("cp_order_id", "o1").put("product_price", "6.00")
                .put("product_count", "60").put("ext", "note"));
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shown, shown.contains("(60 gems)") && shown.contains("比率: 10") && shown.endsWith("note"));
        // An order with only cp_order_id lacks price, count and ext, and ends in pay fail.
        k.channel.charge(k.activity, pay, new JSONObject().put("cp_order_id", "o2"));
        k.last(CallbackCode.CallBack_PayFail);
        k.channel.onDestroy(k.activity);
    }
}
