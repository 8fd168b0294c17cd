/*
 * Runs the same flows as the two test classes in one sequence and prints each outcome. That is two
 * logins (wrong password, then the right one), a token check with the token from the successful
 * login, then a WeChat share, a cancel, and one login code answered twice. Nothing is asserted, so
 * the run passes unless an exception escapes.
 */
package com.example.xykjsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.eltator.mobile.yshjtwll.wxapi.WXEntryActivity;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.util.PreferenceUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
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
import xyserver.XyServer;

/** An SDK activity logs in and checks its token against the xy server stand-in; WXEntryActivity takes WeChat answers, logging in against the WeChat API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XykjsdkExample {
    /**
     * done is the one completion flag for every callback; run() clears it before each request and
     * idleUntil waits for it to be set.
     */
    public static class AccountActivity extends BaseActivity {
        String token;
        boolean done;

        @Override
        public void doLoginSuccess(JSONObject obj) {
            super.doLoginSuccess(obj);
            System.out.println("  doLoginSuccess " + obj);
            // Keeps data.token from the latest successful login for the doToken step below.
            token = obj.optJSONObject("data").optString("token");
            done = true;
        }

        @Override
        public void doLoginFail() {
            super.doLoginFail();
            System.out.println("  doLoginFail");
            done = true;
        }

        @Override
        protected void doTokenSuccess(String json) {
            System.out.println("  doTokenSuccess " + json);
            done = true;
        }
    }

    /**
     * The same polling as the tests, with a 15 s limit. A timeout simply moves on, so that step's
     * output may show nothing.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static WXEntryActivity wechatAnswers(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // Toast history is cleared first, so the printed toast is this answer's own, or null if it
        // showed none.
        ShadowToast.reset();
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast() + ", finishing: " + a.isFinishing());
        return a;
    }

    @Test
    public void run() throws Exception {
        XyServer server = new XyServer(0);
        server.addProduct(HttpInterface.URL_Pid, HttpInterface.URL_Key);
        server.addAccount("alice", "pw1");
        server.start();
        HttpInterface.URL_Base = server.baseUrl();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The wrong password goes first so that the token kept is the one from "pw1"; a failure
        // leaves token untouched.
        for (String password : new String[] {"wrong", "pw1"}) {
            System.out.println("doUserLogin alice / " + password);
            account.done = false;
            account.doUserLogin("g1", "alice", password);
            idleUntil(() -> account.done);
        }
        System.out.println("doToken " + account.token);
        account.done = false;
        account.doToken(account.token);
        idleUntil(() -> account.done);
        // Stopped here because the WeChat steps that follow never use it.
        server.stop();

        System.out.println("WXEntryActivity: share answer");
        wechatAnswers(new SendMessageToWX.Resp());
        System.out.println("WXEntryActivity: login cancelled");
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechatAnswers(cancel);
        WxServer wechat = new WxServer(0);
        wechat.addApp("wx-example", "example-secret");
        wechat.start();
        WXEntryActivity.WX_URL_Base = wechat.baseUrl();
        // The preferences must hold the same app id and secret registered on the WxServer above.
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferenceUtil.FILE_NAME, 0).edit()
                .putString("wxappid", "wx-example").putString("wxsecret", "example-secret").commit();
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = wechat.issueCode("wx-example");
        // The same code is sent twice; the WXEntryActivity test expects the second to end in a
        // WeChat error with no login broadcast.
        for (String what : new String[] {"login code", "the same code again"}) {
            System.out.println("WXEntryActivity: " + what + " (WeChat API stand-in at " + wechat.baseUrl() + ")");
            ShadowLog.clear();
            // The count taken before the answer lets subList print only the broadcasts this answer
            // sent.
            int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
            WXEntryActivity a = wechatAnswers(login);
            // A login answer finishes only after its HTTP exchange, so the logs and broadcasts are
            // read once it is finishing.
            idleUntil(a::isFinishing);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LiteHttp")) {
                System.out.println("  WeChat API: " + item.msg);
            }
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            for (Intent intent : sent.subList(before, sent.size())) {
                System.out.println("  broadcast: " + intent.getAction()
                        + (intent.hasExtra("account") ? " account=" + intent.getStringExtra("account") : ""));
            }
            System.out.println("  then toast: " + ShadowToast.getTextOfLatestToast() + ", finishing: " + a.isFinishing());
        }
        wechat.stop();
    }
}
