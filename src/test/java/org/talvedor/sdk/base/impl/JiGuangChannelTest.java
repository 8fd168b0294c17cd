/*
 * Covers the com.mchsdk.open channels. SdkImpl0777 runs the full session. YiNiu copies manifest
 * metadata into the SDK map. YouXiYa and LianYunXingYi show a dialog that must be accepted before
 * login succeeds. Codes are checked by index, so each step must add exactly the callbacks counted:
 * start, login, the login after the float logout, reLogin, pay fail, exit game and a last pay
 * fail.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;

import com.mchsdk.open.MCApiFactory;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/** The com.mchsdk.open family (SdkImplJiGuang, its aliases, and YiNiu / YouXiYa / LianYunXingYi). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JiGuangChannelTest {
    @Test
    public void runsTheGameCallsThroughTheSdk() throws Exception {
        ChannelKit k = new ChannelKit(new SdkImpl0777());
        // The cast works only because SdkImpl0777 is an SdkImplJiGuang.
        SdkImplJiGuang channel = (SdkImplJiGuang) k.channel;
        Map<?, ?> login = k.login();
        // Building the kit adds the start code and login adds the login code, in that order.
        assertEquals(List.of(CallbackCode.CallBack_Start, CallbackCode.CallBack_Login), k.codes);
        assertEquals(StandIn.deviceAccount(k.activity), login.get("uid"));
        assertNotNull(login.get("token"));

        channel.roleLogin(k.activity, ChannelKit.role());

        // the float button's logout signs in again through the logout callback
        channel.controlFlow(k.activity, true);
        k.tapFloat();
        // Index 2 is the login brought about by the float button's logout. The float view is gone
        // afterwards.
        assertEquals(CallbackCode.CallBack_Login, (int) k.codes.get(2));
        assertNull(StandIn.floatView(k.activity));
        channel.reLogin(k.activity, null);
        // reLogin with a null argument adds one more login, at index 3.
        assertEquals(CallbackCode.CallBack_Login, (int) k.codes.get(3));

        // RoleLevel is empty in this order, so the Lv.12 in the dialog has to come from the
        // PayModel's roleLevel.
        JSONObject order = new JSONObject().put("ProductName", "gems").put("ProductDesc", "60 gems").put("Amount", 600)
                .put("ServerName", "S1").put("GameServerId", "s1").put("RoleName", "hero").put("RoleId", "r1")
                .put("RoleLevel", "").put("Extra_param", "ord-77").put("ExtendInfo", "x");
        PayModel pay = new PayModel();
        pay.roleLevel = "12";
        channel.charge(k.activity, pay, order);
        // Here the cashier is a dialog, and its message must carry the amount, the order id and
        // the level.
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shown, shown.contains("600") && shown.contains("ord-77") && shown.contains("Lv.12"));
        // Tapping the dialog pays nothing and records pay fail at index 4.
        k.tapDialog();
        assertEquals(CallbackCode.CallBack_PayFail, (int) k.codes.get(4));

        assertTrue(channel.hasExitView());
        channel.showExitView(k.activity);
        // Declining the exit adds no code, so the size stays at 5.
        ChannelKit.tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, k.codes.size());
        channel.showExitView(k.activity);
        k.tapDialog();
        assertEquals(CallbackCode.CallBack_LoginExitGame, (int) k.codes.get(5));
        // an order lacking a key fails without the cashier
        order.remove("ExtendInfo");
        channel.charge(k.activity, pay, order);
        // The subList from index 6 proves that exactly one new code, PayFail, was added.
        assertEquals(List.of(CallbackCode.CallBack_PayFail), k.codes.subList(6, k.codes.size()));
    }

    @Test
    public void yiNiuHandsTheManifestSettingsToTheSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("paysdk_gameid", 88);
        ChannelKit k = new ChannelKit(new SdkImplYiNiu());
        assertEquals("88", MCApiFactory.getMCApi().getMap().get("paysdk_gameid"));
        // YiNiu reports only the start code when the kit is built.
        assertEquals(List.of(CallbackCode.CallBack_Start), k.codes);
    }

    /** YouXiYa and LianYunXingYi reach init, allowPrivacy, startFloating() and initApplication by reflection */
    @Test
    public void privacyChannelsAskOnceThenSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        for (SdkImplJiGuang channel : List.of(new SdkImplYouXiYa(), new SdkImplLianYunXingYi())) {
            // Clearing the poly_sdk preferences before each channel keeps state saved by the first
            // channel out of the second's run.
            app.getSharedPreferences("poly_sdk", 0).edit().clear().commit();
            ((org.talvedor.sdk.base.inter.IApplication) channel).onCreateApplication(app);
            // The application passed to onCreateApplication is the one the SDK object holds.
            assertEquals(app, MCApiFactory.getMCApi().application);
            ChannelKit k = new ChannelKit(channel);
            channel.login(k.activity, null);
            // Accepting the dialog lets the first login through. The second login signs in without
            // a dialog, which gives two login codes after start.
            k.tapDialog();
            channel.login(k.activity, null);
            assertEquals(List.of(CallbackCode.CallBack_Start, CallbackCode.CallBack_Login, CallbackCode.CallBack_Login),
                    k.codes);
            channel.controlFlow(k.activity, true);
            assertNotNull(StandIn.floatView(k.activity));
            // controlFlow true shows the float view and false removes it.
            channel.controlFlow(k.activity, false);
            assertNull(StandIn.floatView(k.activity));
        }
    }

    @Test
    public void lianYunXingYiAsksAgainAfterADecline() {
        ChannelKit k = new ChannelKit(new SdkImplLianYunXingYi());
        k.channel.login(k.activity, null);
        // After a decline, only the start code is recorded even after a second login, because that
        // login shows the dialog again. Accepting it then signs in.
        ChannelKit.tap(DialogInterface.BUTTON_NEGATIVE);
        k.channel.login(k.activity, null);
        assertEquals(List.of(CallbackCode.CallBack_Start), k.codes);
        k.tapDialog();
        assertEquals(CallbackCode.CallBack_Login, k.lastCode());
    }
}
