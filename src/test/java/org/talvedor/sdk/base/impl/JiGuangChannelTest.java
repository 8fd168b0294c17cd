package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.mchsdk.open.MCApiFactory;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/** The com.mchsdk.open family (SdkImplJiGuang, its aliases, and YiNiu / YouXiYa / LianYunXingYi). */
public class JiGuangChannelTest extends ChannelTestBase {
    private void init(SdkImplJiGuang channel) {
        channel.init(activity, new InitModel(), this);
    }

    @Test
    public void runsTheJobsThroughTheSdk() throws Exception {
        SdkImplJiGuang channel = new SdkImpl0777();
        init(channel);
        channel.login(activity, null);
        assertEquals(List.of(CallbackCode.CallBack_Start, CallbackCode.CallBack_Login), codes);
        Map<?, ?> login = (Map<?, ?>) results.get(1);
        assertEquals(StandIn.deviceAccount(activity), login.get("uid"));
        assertNotNull(login.get("token"));

        channel.roleLogin(activity, role());

        // the float button's logout signs in again through the logout callback
        channel.controlFlow(activity, true);
        StandIn.floatView(activity).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CallbackCode.CallBack_Login, (int) codes.get(2));
        assertNull(StandIn.floatView(activity));
        channel.reLogin(activity, null);
        assertEquals(CallbackCode.CallBack_Login, (int) codes.get(3));

        JSONObject order = new JSONObject().put("ProductName", "gems").put("ProductDesc", "60 gems").put("Amount", 600)
                .put("ServerName", "S1").put("GameServerId", "s1").put("RoleName", "hero").put("RoleId", "r1")
                .put("RoleLevel", "").put("Extra_param", "ord-77").put("ExtendInfo", "x");
        PayModel pay = new PayModel();
        pay.roleLevel = "12";
        channel.charge(activity, pay, order);
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shown, shown.contains("600") && shown.contains("ord-77") && shown.contains("Lv.12"));
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CallbackCode.CallBack_PayFail, (int) codes.get(4));

        assertTrue(channel.hasExitView());
        channel.showExitView(activity);
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, codes.size());
        channel.showExitView(activity);
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CallbackCode.CallBack_LoginExitGame, (int) codes.get(5));
    }

    @Test
    public void yiNiuHandsTheManifestSettingsToTheSdk() throws Exception {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putInt("paysdk_gameid", 88);
        init(new SdkImplYiNiu());
        assertEquals("88", MCApiFactory.getMCApi().getMap().get("paysdk_gameid"));
        assertEquals(List.of(CallbackCode.CallBack_Start), codes);
    }

    /** YouXiYa and LianYunXingYi reach init, allowPrivacy, startFloating() and initApplication by reflection */
    @Test
    public void privacyChannelsAskOnceThenSignIn() {
        for (SdkImplJiGuang channel : List.of(new SdkImplYouXiYa(), new SdkImplLianYunXingYi())) {
            codes.clear();
            results.clear();
            RuntimeEnvironment.getApplication().getSharedPreferences("poly_sdk", 0).edit().clear().commit();
            ((org.talvedor.sdk.base.inter.IApplication) channel).onCreateApplication(RuntimeEnvironment.getApplication());
            assertEquals(RuntimeEnvironment.getApplication(), MCApiFactory.getMCApi().application);
            init(channel);
            channel.login(activity, null);
            tap(DialogInterface.BUTTON_POSITIVE);
            channel.login(activity, null);
            assertEquals(List.of(CallbackCode.CallBack_Start, CallbackCode.CallBack_Login, CallbackCode.CallBack_Login),
                    codes);
            channel.controlFlow(activity, true);
            assertNotNull(StandIn.floatView(activity));
            channel.controlFlow(activity, false);
            assertNull(StandIn.floatView(activity));
        }
    }
}
