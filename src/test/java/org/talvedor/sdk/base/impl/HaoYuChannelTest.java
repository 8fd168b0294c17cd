/*
 * Writes a login key into the app's manifest metadata before the channel with id 75 is built. It
 * then checks login, the role-upgrade signature, a charge, the float logout and the exit dialog.
 * The key K written at the top is the K that ends the signed string, and it is set before initImpl
 * runs.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.yyjia.sdk.center.GMcenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.ChannelManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HaoYuChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getInternalMutablePackageInfo returns the live package record that Robolectric serves,
        // so the added metadata is seen when the manifest is read.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("HAOY666_loginKey", "K");
        ChannelKit kit = new ChannelKit(ChannelManagerImpl.initImpl(RuntimeEnvironment.getApplication(), 75));
        assertNotNull(kit.login().get("sessionid"));

        // The role is built by hand so every value in the signed string is fixed. fighting is the
        // field that appears in it as power.
        RoleModel role = new RoleModel();
        role.fighting = "100";
        role.roleId = "r1";
        role.roleLevel = "5";
        role.roleName = "Al";
        role.serverId = "s1";
        kit.channel.roleUpgrade(kit.activity, role);
        // MD5 of "power=100&roleid=r1&rolelevel=5&rolename=Al&serverid=s1K", upper-case hex
        assertEquals("21A9C1DE4372989F2068EE32DD4F0B9A", GMcenter.lastRoleSign);

        kit.channel.charge(kit.activity, null, new JSONObject("{server:s1,role:r1,goodsId:g6,goodsName:gem,"
                + "money:'6.00',cpOrderId:o11,ext:x}"));
        // Only the order id, money and goods id are part of the recorded pay; server, role, name
        // and ext are not checked.
        assertEquals("o11 6.00 g6", GMcenter.lastPay);
        assertEquals(2, kit.codes.size()); // unpaid: the answer is not forwarded

        ((SdkImplHaoYu) kit.channel).onResume(kit.activity);
        kit.tapFloat();
        kit.last(CallbackCode.CallBack_LoginExit);
        kit.channel.showExitView(kit.activity);
        kit.tapDialog();
        kit.last(CallbackCode.CallBack_LoginExitGame);
        // Confirming the exit finishes the activity as well as sending the exit-game code.
        assertTrue(kit.activity.isFinishing());
    }
}
