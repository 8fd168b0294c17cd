/*
 * Drives the com.kyzh.sdk channels through login, role report, pay, exit dialog and float view via
 * ChannelKit, with the APP_ID, LOGIN_KEY and PAY_KEY pairs from KEYS. Positions in k.codes are
 * checked by index, so the order of answers matters, counting from the kit's CallBack_Start at
 * index 0.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/** The com.kyzh.sdk family (SdkImplChuangYou and its alias JiaoZi; SdkImplXiaoBingGame). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChuangYouChannelTest {
    /**
     * Flat key, value pairs in the form ChannelKit's constructor expects.
     */
    private static final String[] KEYS = {"APP_ID", "a1", "LOGIN_KEY", "k1", "PAY_KEY", "p1"};

    @Test
    public void runsTheGameCallsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImplJiaoZi(), KEYS);
        Map<?, ?> login = k.login();
        assertEquals(StandIn.deviceAccount(k.activity), login.get("uid"));
        assertNotNull(login.get("sessionid"));
        k.channel.roleLogin(k.activity, ChannelKit.role());
        assertEquals("r1", k.last(CallbackCode.CallBack_CreatRole));
        // The toast names the order and the amount, and the same text comes back as the
        // CallBack_PayFail payload.
        k.payUnpaid("未支付 o77 6", "uid", "u1", "cporderid", "o77", "serverid", "1", "charid", "r1", "pay_money", "6",
                "extinfo", "x");
        assertEquals("未支付 o77 6", k.last(CallbackCode.CallBack_PayFail));

        k.channel.showExitView(k.activity);
        // The dialog is cancelled first and a second one confirmed. Codes 4 and 5 are then the
        // failed and successful exit answers, after start, login, role and pay at 0 to 3.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        k.channel.showExitView(k.activity);
        k.tapDialog();
        assertEquals(List.of(CallbackCode.CallBack_LoginExitGameFail, CallbackCode.CallBack_LoginExitGame),
                k.codes.subList(4, 6));
        // an order lacking a key starts no pay and fails
        k.payUnpaid("未支付 o77 6", "cporderid", "o78");
        k.last(CallbackCode.CallBack_PayFail);

        // without APP_ID / LOGIN_KEY in the init parameters or the manifest, login fails
        ChannelKit bare = new ChannelKit(new SdkImplChuangYou());
        bare.channel.login(bare.activity, null);
        assertEquals(CallbackCode.CallBack_LoginFail, bare.lastCode());
    }

    @Test
    public void xiaoBingGameRunsTheGameCallsThroughKyzhLib() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImplXiaoBingGame(), KEYS);
        assertEquals(StandIn.deviceAccount(k.activity), k.login().get("uid"));
        assertNotNull(StandIn.floatView(k.activity));
        k.channel.reLogin(k.activity, null);
        // Codes 0 and 1 are start and the first login. reLogin adds a logout and then a login.
        assertEquals(List.of(CallbackCode.CallBack_LoginExit, CallbackCode.CallBack_Login), k.codes.subList(2, 4));
        k.channel.roleUpgrade(k.activity, ChannelKit.role());
        k.payUnpaid("未支付 o77 6", "cporderid", "o77", "serverid", "1", "pay_money", "6", "extinfo", "x");

        k.tapFloat();
        assertNull(StandIn.floatView(k.activity));
        k.channel.controlFlow(k.activity, true);
        // controlFlow(true) after the float logout must not bring the float view back.
        assertNull(StandIn.floatView(k.activity));
        // Four codes means roleUpgrade, the pay, the float tap and controlFlow added no answers.
        assertEquals(4, k.codes.size());
    }
}
