/*
 * Shows that login depends on the init started in onCreateApplication. With no GAME_KEY in the
 * manifest metadata, login only shows a toast saying init failed. Once the key is set and
 * onCreateApplication runs again, login returns a token and the charge reaches GameSdk.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.yulong.gamesdk.app.GameSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.poly.ChannelManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JunZiChannelTest {

    @Test
    public void loginWaitsForTheSdkInitFromTheApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // Removing GAME_KEY from the live metadata makes the application-time init fail.
        meta.remove("GAME_KEY");
        SdkImplJunZi channel = (SdkImplJunZi) ChannelManagerImpl.initImpl(app, 32);
        channel.onCreateApplication(app);
        ChannelKit kit = new ChannelKit(channel);
        channel.login(kit.activity, null);
        // The toast says init failed and asks the player to exit and retry. Only one code is on
        // the list, so login added none.
        assertEquals("初始化失败，请退出重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, kit.codes.size());

        meta.putString("GAME_KEY", "k1");
        // Running onCreateApplication again after setting the key is what lets the next login
        // through; the same channel object is reused.
        channel.onCreateApplication(app);
        assertNotNull(kit.login().get("token"));
        channel.roleCreate(kit.activity, ChannelKit.role());
        PayModel pay = new PayModel();
        pay.productId = "p6";
        channel.charge(kit.activity, pay, new JSONObject("{orderid:o7,goodsPrices:600,goodsAccount:1}"));
        // The recorded pay joins orderid, goodsPrices, goodsAccount and the PayModel's productId.
        assertEquals("o7 600 1 p6", GameSdk.lastPay);
        assertEquals(2, kit.codes.size()); // unpaid: the failure is not forwarded
    }
}
