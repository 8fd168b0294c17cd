/*
 * Checks how WXEntryActivity handles WeChat responses delivered as launch-intent extras: a share
 * success, a user cancel or denial, and a login code. For the login code, the activity exchanges
 * it over HTTP with a WxServer for a token and user info before broadcasting a login. Each case
 * builds the activity through answer(), and the assertions read toasts, finishing state, sent
 * broadcasts and LiteHttp log lines.
 */
package com.eltator.mobile.yshjtwll.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import wxserver.WxServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXEntryActivityTest {
    /** WeChat's answer as WeChat hands it to the app (the served open SDK's bundle) */
    private static WXEntryActivity answer(BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras, so the activity reads them from
        // its intent as it would a WeChat callback.
        resp.toBundle(extras);
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    @Test
    public void shareSuccessShowsItsToastAndFinishes() {
        WXEntryActivity activity = answer(new SendMessageToWX.Resp());
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelShowsLoginOrShareFailureAndFinishes() {
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answer(login).isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(answer(share).isFinishing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginCodeGoesThroughTokenAndUserInfoToTheLoginBroadcastAndABadCodeStopsAtTheToken() throws Exception {
        WxServer wechat = new WxServer(0);
        wechat.addApp("wx123", "s3cret");
        wechat.start();
        // Reassigned before any answer is built, so the activity's token and user-info requests go
        // to this server.
        WXEntryActivity.WX_URL_Base = wechat.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // The app id and secret must match the app registered on the server above, or the code
        // exchange cannot succeed.
        app.getSharedPreferences(PreferenceUtil.FILE_NAME, 0).edit().putString("wxappid", "wx123")
                .putString("wxsecret", "s3cret").commit();
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = wechat.issueCode("wx123");
        WXEntryActivity activity = answer(login);
        // "authlogin" is sent before any network reply, so it is broadcast 0. Once the user info
        // returns, broadcast 1 carries an account equal to MD516 of "weixin" plus the server's
        // openid.
        assertEquals("authlogin", shadowOf(app).getBroadcastIntents().get(0).getAction());
        waitFor(activity::isFinishing);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("action.login.weChatLogin", sent.get(1).getAction());
        assertEquals(MD5Tools.MD516("weixin" + wechat.openid("wx123")), sent.get(1).getStringExtra("account"));

        ShadowLog.clear();
        WXEntryActivity again = answer(login); // the code again: WeChat answers its error, no login
        // Waits for the server's reply to be logged rather than for finishing, because the check
        // below reads that reply.
        waitFor(() -> !ShadowLog.getLogsForTag("LiteHttp").isEmpty());
        wechat.stop();
        assertTrue(ShadowLog.getLogsForTag("LiteHttp").get(0).msg.contains("\"errcode\":40163"));
        // Three broadcasts in total means the second answer added just one, and no second login
        // broadcast.
        assertEquals(3, shadowOf(app).getBroadcastIntents().size());
        assertTrue(again.isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each round so posted callbacks run.
     * On timeout it returns quietly and leaves the asserts that follow to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
