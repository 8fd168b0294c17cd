/*
 * Runs channel 31, SdkImplChuangChao, through init, a role call before and after login, a pay and
 * the exit view, reading each answer through ChannelKit. The role call fails while no user is
 * logged in. The pay is checked through the summary that GameSdkLogic.lastPay records.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.chuanchao.sdklibrary.call.GameSdkLogic;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.ChannelManagerImpl;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChuangChaoChannelTest {

    @Test
    public void gameCallsRunThroughTheSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkImplChuangChao channel = (SdkImplChuangChao) ChannelManagerImpl.initImpl(app, 31);
        channel.onCreateApplication(app);
        ChannelKit kit = new ChannelKit(channel);
        channel.roleCreate(kit.activity, ChannelKit.role());
        kit.last(CallbackCode.CallBack_CreatRoleFail); // before login

        Map<?, ?> login = kit.login();
        assertEquals(StandIn.deviceAccount(app), login.get("uid"));
        assertEquals(StandIn.deviceAccount(app), login.get("name"));
        // Once logged in, the same kind of role call answers CallBack_CreatRole.
        channel.roleLogin(kit.activity, ChannelKit.role());
        kit.last(CallbackCode.CallBack_CreatRole);

        // The JSON uses unquoted keys and values, which org.json's parser accepts. GoodPrice 6.00
        // shows in lastPay as 6.0, so the price is read as a number.
        channel.charge(kit.activity, null, new JSONObject("{GoodDes:d,GoodName:gem,uId:u1,GoodPrice:'6.00',"
                + "RoleName:r,ServerId:s1,ServerName:s,OrderId:o6,Time:'1'}"));
        assertEquals("o6 6.0 gem u1", GameSdkLogic.lastPay);
        // The pay ends with CallBack_PayExit.
        kit.last(CallbackCode.CallBack_PayExit);

        channel.showExitView(kit.activity);
        kit.last(CallbackCode.CallBack_LoginExitGame);
    }
}
