package com.eltator.mobile.yshjtwll.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXEntryActivityTest {
    /** WeChat's answer as WeChat hands it to the app (the served open SDK's bundle) */
    private static WXEntryActivity answer(BaseResp resp) {
        Bundle extras = new Bundle();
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
    public void cancelShowsLoginOrShareFailure() {
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertFalse(answer(login).isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        answer(share);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginCodeSendsAuthloginAndAsksForTheToken() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(PreferenceUtil.FILE_NAME, 0).edit().putString("wxappid", "wx123")
                .putString("wxsecret", "s3cret").commit();
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "code42";
        answer(login);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("authlogin", sent.get(sent.size() - 1).getAction());
        String url = ShadowLog.getLogsForTag("获取access_token的地址").get(0).msg;
        assertTrue(url, url.contains("appid=wx123&secret=***&code=code42&grant_type=authorization_code"));
    }
}
