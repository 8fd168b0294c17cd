/*
 * Drives MainSDK end to end against the local CsdkServer under Robolectric. setUp starts the
 * server, resets static SDK state and builds a fresh Activity. The helpers init and login take the
 * SDK through initSdk, initCsdk and checkAndLogin. Callbacks record their outcomes as strings in
 * events, which tests wait on with CsdkTestHost.await and then inspect. The tests cover the notice
 * dialog, logout and switching through the StandIn float view, refused payment, the exit dialog,
 * request signing, channel-dependent URLs and the lifecycle tables.
 */
package com.lanritra.basicprj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.ResultWrapper;
import com.lanritra.basicprj.callback.AuthorizeCallBack;
import com.lanritra.basicprj.callback.ExitCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.callback.LogoutCallBack;
import com.lanritra.basicprj.callback.PayCallBack;
import com.lanritra.basicprj.common.ChannelConfig;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.core.DefaultCsdkView;
import com.lanritra.basicprj.ui.NoticeDialog;
import com.lanritra.basicprj.utils.http.BasicNameValuePair;
import com.lanritra.basicprj.utils.http.NameValuePair;
import com.lanritra.basicprj.utils.http.RequestApi;
import com.lanritra.basicprj.utils.http.RequestArrayList;
import com.lanritra.channel.ChannelCsdkView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import csdkserver.CsdkServer;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainSDKTest {
    /**
     * Ordered log of callback outcomes such as "auth ok" or "login yl…". Assertions index into it,
     * so the order of steps matters.
     */
    final List<String> events = new ArrayList<>();
    CsdkServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        server = CsdkTestHost.startServer();
        // Called with no singletons, so only MainSDK statics and the UserHelper cache are cleared.
        CsdkTestHost.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void init(String channelKey) throws Exception {
        AuthorInfoBean author = new AuthorInfoBean();
        author.setScreentype("1");
        author.setFullScreen("true");
        author.setSwitchAco("false");
        author.setPid("1001");
        author.setpKey("k1001");
        author.setChannelKey(channelKey);
        author.setDeepChannel("yl");
        // The size is captured before initSdk. This makes the wait end on this call's auth
        // callback, even when init runs twice in one test.
        final int before = events.size();
        MainSDK.initSdk(activity, author, new AuthorizeCallBack() {
            public void onSuccess() { events.add("auth ok"); }
            public void onFail(int code, String msg) { events.add("auth fail " + msg); }
        });
        // initCsdk runs only after authorization has reported, whether it succeeded or failed.
        CsdkTestHost.await(() -> events.size() > before);
        MainSDK.initCsdk(activity, new ChannelCsdkView());
        // Runs the posts queued by initCsdk, so the channel view is in place before the caller
        // goes on.
        ShadowLooper.idleMainLooper();
    }

    void login() throws Exception {
        init("ylwl");
        MainSDK.setLoginCallBack(new LoginCallBack() {
            public void loginSuccess(UserInfoBean u) { events.add("login " + u.getUsername()); }
            public void loginFaild(int code, String msg) { events.add("login fail " + msg); }
            public void loginCancel() { events.add("login cancel"); }
        });
        MainSDK.setLogoutCallBack(new LogoutCallBack() {
            public void logoutSuccess() { events.add("logout"); }
            public void logoutFaild(int code, String msg) { events.add("logout fail"); }
            public void logoutCancel() { events.add("logout cancel"); }
            public void switchAccountSuccess() { events.add("switch"); }
            public void switchAccountFaild(int code, String msg) { events.add("switch fail"); }
            public void switchAccountCancel() { events.add("switch cancel"); }
        });
        MainSDK.checkAndLogin(activity);
        // Waits for both the login flag and the "login " event, since later steps rely on each.
        CsdkTestHost.await(MainSDK::isLogin);
        CsdkTestHost.await(() -> events.stream().anyMatch(e -> e.startsWith("login ")));
    }

    @Test
    public void loginShowsTheNoticeThenDeepLoginsThisDevice() throws Exception {
        // With a last argument of 0, login stays pending until the notice is closed, which the
        // assertFalse and click below check.
        server.setNotice("1001", "公告", "http://127.0.0.1/notice", 0);
        init("ylwl");
        MainSDK.setLoginCallBack(new LoginCallBack() {
            public void loginSuccess(UserInfoBean u) { events.add("login " + u.getUsername()); }
            public void loginFaild(int code, String msg) { events.add("login fail " + msg); }
            public void loginCancel() { }
        });
        MainSDK.checkAndLogin(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(MainSDK.isLogin());
        // Searches the latest dialog's decor view for 关闭 and taps it. If no such view exists,
        // click returns false and the test fails.
        assertTrue(CsdkTestHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));
        CsdkTestHost.await(() -> events.size() > 1);
        // events.get(0) is the auth result, so index 1 is the first login outcome. It is also used
        // as the assertion message.
        assertTrue(events.get(1), events.get(1).startsWith("login yl"));
        assertTrue(UserHelper.getServerUserInfo().getUserId().startsWith("cu"));
        String token = MainSDK.getUserInfo().getToken();
        server.setNotice("1001", "公告", "http://127.0.0.1/notice", 1);
        // Clearing the cached user forces checkAndLogin to log in again, which yields a new token.
        UserHelper.setUserInfo(null);
        MainSDK.checkAndLogin(activity);
        CsdkTestHost.await(MainSDK::isLogin);
        assertFalse(token.equals(MainSDK.getUserInfo().getToken()));
    }

    @Test
    public void aNoticeShownAgainReplacesTheOneStillShowing() throws Exception {
        server.setNotice("1001", "公告", "http://127.0.0.1/notice", 1);
        // login() waits on isLogin, so with 1 as the last argument the notice does not hold back
        // login.
        login();
        Dialog first = ShadowDialog.getLatestDialog();
        UserHelper.setUserInfo(null);
        MainSDK.checkAndLogin(activity);
        CsdkTestHost.await(MainSDK::isLogin);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        // Showing the notice a second time dismissed the earlier dialog instead of stacking a
        // second one.
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutFromTheChannelsFloatViewAndSwitch() throws Exception {
        login();
        StandIn.floatView(activity).performClick();
        // Tapping the channel's float view opens a confirm dialog, and 确定 confirms the logout.
        assertTrue(CsdkTestHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("logout"));
        assertFalse(MainSDK.isLogin());
        // After logout, switchAccount is refused with the toast 请先登录！.
        MainSDK.switchAccount(activity);
        ShadowLooper.idleMainLooper();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // login() calls init again over the existing state before logging in.
        login();
        MainSDK.switchAccount(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("switch"));
        // A successful switch also drops the cached user.
        assertNull(UserHelper.getUserInfo());
    }

    PayOrderInfoBean order(String user) {
        PayOrderInfoBean o = new PayOrderInfoBean();
        o.setOrder("cp-1");
        o.setUserName(user);
        o.setAmount(6f);
        o.setProductName("60元宝");
        return o;
    }

    PayCallBack payCallBack() {
        return new PayCallBack() {
            public void paySuccess(String msg) { events.add("paid"); }
            public void payFail(int code, String msg) { events.add("pay fail " + msg); }
            public void payCancel() { events.add("pay cancel"); }
            public void payChecking() { events.add("pay checking"); }
        };
    }

    @Test
    public void payBeforeLoginIsRefused() throws Exception {
        init("ylwl");
        MainSDK.pay(activity, order("nobody"), payCallBack());
        ShadowLooper.idleMainLooper();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // The refusal shows only as a toast. No order reached the server and no pay callback
        // fired.
        assertTrue(server.orders.isEmpty());
        assertFalse(events.stream().anyMatch(e -> e.startsWith("pay")));
    }

    @Test
    public void exitShowsTheSdkExitDialogWhenTheChannelHasNone() throws Exception {
        // DefaultCsdkView is bound before init, and with it the SDK shows its own exit dialog.
        MainSDK.bindCsdkManager(new DefaultCsdkView());
        init("ylwl");
        MainSDK.setExitCallBack(new ExitCallBack() {
            public void exitSuccess() { events.add("exit"); }
            public void exitCancel() { events.add("exit cancel"); }
            public void exitFail(int code, String msg) { }
        });
        MainSDK.exit(activity);
        ShadowLooper.idleMainLooper();
        // exit is called twice. The dialog checked is the latest one: it must be showing, and
        // tapping 退出 must fire exitSuccess and dismiss it.
        MainSDK.exit(activity);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(CsdkTestHost.click(dialog.getWindow().getDecorView(), "退出"));
        assertTrue(events.contains("exit"));
        assertFalse(dialog.isShowing());
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signSortsNamesDropsBlanksAndSkipsAtValues() throws Exception {
        RequestArrayList<NameValuePair> list = new RequestArrayList<>();
        list.checkAndAdd(new BasicNameValuePair("c", "2"));
        list.checkAndAdd(new BasicNameValuePair("b", " "));
        list.checkAndAdd(new BasicNameValuePair("a", "1"));
        list.checkAndAdd(new BasicNameValuePair("d", "@img"));
        list.checkAndAdd(new BasicNameValuePair("B", "3"));
        // The names are sorted in plain String order, so "B" comes before "a". The blank "b" and
        // the "@img" value are left out, and "&key=K" is appended. Example: c=2, b=" ", a=1,
        // d=@img, B=3 gives "B=3&a=1&c=2&key=K".
        assertEquals(md5("B=3&a=1&c=2&key=K"), RequestApi.getSign(list, "K"));
        // getSign leaves the list sorted in place (B, a, c, d). The blank pair is gone, while the
        // @ pair stays in the list at the end and is only skipped in the sign.
        assertEquals(4, list.size());
        assertEquals("d", list.get(3).getName());
    }

    @Test
    public void channelKeyPicksTheUrlAndSignMode() throws Exception {
        init("yx116");
        // Channel key yx116 sets channelType to 2, and init's notice request goes to /CSDK/Notice.
        assertEquals(2, ChannelConfig.channelType);
        assertEquals("/CSDK/Notice", server.lastPath);
        ResultWrapper sorted = (ResultWrapper) RequestApi.deepLogin(ResultWrapper.class, "open1", "t", "1", "imei");
        assertEquals("1", sorted.getState());
        // Changing only PKEY makes the server answer 签名错误, which shows the key enters the sign.
        CsdkContants.PKEY = "wrong";
        assertEquals("签名错误", ((ResultWrapper) RequestApi.deepLogin(ResultWrapper.class, "open1", "t", "1", "imei")).getMsg());
        // init restores PKEY from the author bean's k1001, so the next deepLogin succeeds again.
        init("ylwl");
        assertEquals(1, ChannelConfig.channelType);
        ResultWrapper simple = (ResultWrapper) RequestApi.deepLogin(ResultWrapper.class, "open1", "t", "1", "imei");
        // Under channelType 1, deepLogin uses the lowercase /csdk/deeplogin path.
        assertEquals("/csdk/deeplogin", server.lastPath);
        assertEquals("1", simple.getState());
        CsdkContants.PKEY = "wrong";
        assertEquals("签名错误", ((ResultWrapper) RequestApi.deepLogin(ResultWrapper.class, "open1", "t", "1", "imei")).getMsg());
    }

    @Test
    public void lifecycleFollowsTheTableOfTheInitState() throws Exception {
        final List<String> calls = new ArrayList<>();
        MainSDK.bindCsdkManager(new DefaultCsdkView() {
            @Override
            public void csdkOnStop(Activity a) { calls.add("stop"); }
        });
        // Before init, onStop is forwarded (one call). Once its before-init table entry is false,
        // the second call is dropped.
        MainSDK.onStop(activity);
        MainSDK.getBeforeInitList().put("onStop", false);
        MainSDK.onStop(activity);
        assertEquals(1, calls.size());
        init("ylwl");
        // After init, the after-init table decides instead: onStop is forwarded until that entry
        // is set false.
        MainSDK.onStop(activity);
        assertEquals(2, calls.size());
        MainSDK.getAfterInitList().put("onStop", false);
        MainSDK.onStop(activity);
        assertEquals(2, calls.size());
    }
}
