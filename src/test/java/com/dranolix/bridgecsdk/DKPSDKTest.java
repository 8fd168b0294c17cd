/*
 * Drives the DKPSDK singleton through the calls a game makes, under Robolectric, against a
 * CsdkServer started by CsdkTestHost. The sequence is app attach and create, activity create and
 * auth, then login, logout, pay, role report, exit and WeChat result forwarding. Every SDK
 * callback appends a string to the shared events list, and the tests assert on its last entry, so
 * each step must finish (awaited, or the looper idled) before anything is checked. Some tests bind
 * a DefaultCsdkView subclass through MainSDK.bindCsdkManager before start() so the channel layer
 * fails or records what reaches it. start() must come before any other SDK call, and login() calls
 * it itself.
 */
package com.dranolix.bridgecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.core.DefaultCsdkView;
import com.lanritra.basicprj.main.CsdkTestHost;
import com.lanritra.basicprj.main.MainSDK;
import com.raldanor.juhe.bean.JHAuthInfo;
import com.raldanor.juhe.bean.JHPayInfo;
import com.raldanor.juhe.bean.JHRoleInfo;
import com.raldanor.juhe.callback.JHAuthCallBack;
import com.raldanor.juhe.callback.JHExitCallBack;
import com.raldanor.juhe.callback.JHLoginCallBack;
import com.raldanor.juhe.callback.JHLogoutCallBack;
import com.raldanor.juhe.callback.JHPayCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import csdkserver.CsdkServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DKPSDKTest {
    /**
     * Callback outcomes in arrival order; tests read the last entry or search the list, so an
     * entry left by an earlier step that was not awaited could satisfy a later check.
     */
    final List<String> events = new ArrayList<>();
    CsdkServer server;
    Activity activity;
    DKPSDK sdk;
    /**
     * Sent as the deep channel in the auth info; a test may reassign it before calling start() or
     * login() to authenticate under another channel, e.g. "shuowan".
     */
    String deepChannel = "yl";

    @Before
    public void setUp() throws Exception {
        server = CsdkTestHost.startServer();
        // The reset runs before getInstance(), so the sdk field holds the instance obtained after
        // it.
        CsdkTestHost.reset(DKPSDK.class);
        sdk = DKPSDK.getInstance();
        // setup() takes the activity through create, start and resume, so it can host the SDK's
        // dialogs and toasts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Replays the host app's startup order (attachBaseContext, onAppCreate, the activity's
     * onCreate) and then auth. It waits for either auth callback and never fails on an auth
     * failure itself; tests check isAuthed() or later events for that.
     */
    void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sdk.appAttachBaseContext(app, app);
        sdk.onAppCreate(app);
        sdk.onCreate(activity);
        JHAuthInfo info = new JHAuthInfo();
        info.setScreenType(1);
        info.setPid("1001");
        info.setPKey("k1001");
        info.setSwitch("false");
        info.setChannelKey("ylwl");
        info.setDeepChannel(deepChannel);
        // The wait ends on the first entry added by this auth, success or failure, rather than on
        // entries already present.
        final int before = events.size();
        sdk.auth(activity, info, new JHAuthCallBack() {
            public void onAuthSuccess() { events.add("auth"); }
            public void onAuthFail(int code, String msg) { events.add("auth fail " + msg); }
        });
        CsdkTestHost.await(() -> events.size() > before);
        // Runs work that the auth result posted to the main thread before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Authenticates, then logs in. It waits for any entry starting with "login", which matches
     * success, failure and cancel alike, so callers read the last entry to see which one happened.
     */
    void login() throws Exception {
        start();
        sdk.login(activity, new JHLoginCallBack() {
            public void onLoginSuccess(String username, String token) { events.add("login " + username); }
            public void onLoginFail(int code, String msg) { events.add("login fail " + msg); }
            public void onLoginCancel() { events.add("login cancel"); }
        });
        CsdkTestHost.await(() -> events.stream().anyMatch(e -> e.startsWith("login")));
    }

    @Test
    public void authInitsTheSdkWithTheNotice() throws Exception {
        // The notice is registered for pid "1001", the pid start() authenticates with. After auth
        // the stored notice URL must be this one, and /csdk/notice must be the last path the
        // server saw.
        server.setNotice("1001", "维护公告", "http://127.0.0.1/notice", 1);
        start();
        assertTrue(sdk.isAuthed());
        assertEquals("http://127.0.0.1/notice", UserHelper.getNoticeBean().getUrl());
        assertEquals("/csdk/notice", server.lastPath);
    }

    @Test
    public void loginHandsBackTheServerAccount() throws Exception {
        login();
        assertTrue(sdk.isLogin());
        // The name the login callback received must be the same one getUserName() reports
        // afterwards.
        assertEquals("login " + sdk.getUserName(), events.get(events.size() - 1));
        assertFalse(sdk.getToken().isEmpty());
    }

    @Test
    public void loginForAChannelWhoseParamsCarryNoLoginTime() throws Exception {
        // Changed before login(), so auth goes out with the "shuowan" deep channel, and login must
        // still succeed.
        deepChannel = "shuowan";
        login();
        assertTrue(sdk.isLogin());
    }

    @Test
    public void loginFailsToTheGameWhenTheChannelInitFailsAgain() throws Exception {
        // Every channel init fails, so login must reach the game's onLoginFail with the message
        // asserted below instead of leaving the wait unanswered.
        MainSDK.bindCsdkManager(new DefaultCsdkView() {
            public void csdkInit(Activity a, CallBackAll all) { all.authFail(-1, "init failed"); }
        });
        login();
        assertEquals("login fail fail:渠道登录失败:渠道未初始化成功无法登录", events.get(events.size() - 1));
    }

    @Test
    public void loginFailsToTheGameWhenTheUidRequestFails() throws Exception {
        MainSDK.bindCsdkManager(new DefaultCsdkView() {
            // A channel login result with needGetUid set and getUidMsg equal to the token
            // "not-given-out" makes the SDK request a uid; the expected outcome is the uid failure
            // message below.
            public void csdkLogin(Activity a, ActionCallBack cb) {
                CsdkLoginBean bean = new CsdkLoginBean();
                bean.setToken("not-given-out");
                bean.setNeedGetUid(true);
                bean.setGetUidMsg(bean.getToken());
                cb.onActionResult(1, bean);
            }
        });
        login();
        assertEquals("login fail 渠道UID获取失败！", events.get(events.size() - 1));
    }

    @Test
    public void logoutNeedsALoginFirst() throws Exception {
        start();
        sdk.registerLogoutCallBack(new JHLogoutCallBack() {
            public void onLogoutSuccess() { events.add("logout"); }
            public void onLogoutFail(int code, String msg) { }
            public void onLogoutCancel() { }
            public void onSwitchAccountSuccess() { }
            public void onSwitchAccountFail(int code, String msg) { }
            public void onSwitchAccountCancel() { }
        });
        // Before any login, logoutAccount() must only show the toast checked next, and the
        // registered callback must not be expected to run.
        sdk.logoutAccount();
        ShadowLooper.idleMainLooper();
        assertEquals("未调用过登录接口，请勿调用注销接口！", ShadowToast.getTextOfLatestToast());
        // After a real login, the same call must run onLogoutSuccess, clear isLogin() and reset
        // the user name to "".
        login();
        sdk.logoutAccount();
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("logout"));
        assertFalse(sdk.isLogin());
        assertEquals("", sdk.getUserName());
    }

    /**
     * Builds a fresh callback per pay call. Success, fail and cancel map to entries; onPayChecking
     * adds nothing, so a checking result leaves the last entry unchanged.
     */
    JHPayCallBack payCallBack() {
        return new JHPayCallBack() {
            public void onPaySuccess(String msg) { events.add("paid"); }
            public void onPayFail(int code, String msg) { events.add("pay fail " + msg); }
            public void onPayCancel() { events.add("pay cancel"); }
            public void onPayChecking() { }
        };
    }

    @Test
    public void payGoesThroughOnlyForTheLoggedInUser() throws Exception {
        login();
        JHPayInfo pay = new JHPayInfo();
        // A username other than the logged-in one. Pay must answer cancel before returning (the
        // assert below does not wait) and send no order, which the single-order count later
        // confirms.
        pay.setUsername("someone-else");
        pay.setOrderId("cp-9");
        pay.setAmount(6);
        pay.setRoleId("r1");
        pay.setGameServerId("s1");
        sdk.pay(activity, pay, payCallBack());
        assertEquals("pay cancel", events.get(events.size() - 1));
        // With the logged-in name the order reaches the server. The server records the game order
        // "cp-9", amount 6 as "6.0" and sleve "0", and the game gets a pay fail naming the
        // server's own orderid as unpaid.
        pay.setUsername(sdk.getUserName());
        sdk.pay(activity, pay, payCallBack());
        CsdkTestHost.await(() -> events.get(events.size() - 1).startsWith("pay fail"));
        assertEquals(1, server.orders.size());
        assertEquals("cp-9", server.orders.get(0).get("order"));
        assertEquals("pay fail fail:渠道支付失败:订单 " + server.orders.get(0).get("orderid") + " 未支付",
                events.get(events.size() - 1));
        assertEquals("6.0", server.orders.get(0).get("amount"));
        assertEquals("0", server.orders.get(0).get("sleve"));
    }

    @Test
    public void roleReportReachesTheServer() throws Exception {
        login();
        JHRoleInfo role = new JHRoleInfo();
        // Level 3 must arrive as the string "3", and the stored username must be the SDK's
        // logged-in name, not the "u" passed to setUserGameRole.
        role.setSubmitType(1);
        role.setRoleId("r7");
        role.setRoleLevel(3);
        role.setRoleName("勇者");
        role.setServiceId("s2");
        role.setServiceName("二区");
        sdk.setUserGameRole(activity, "u", role);
        CsdkTestHost.await(() -> server.roles.size() == 1);
        assertEquals("r7", server.roles.get(0).get("roleID"));
        assertEquals("3", server.roles.get(0).get("level"));
        assertEquals(sdk.getUserName(), server.roles.get(0).get("username"));
    }

    @Test
    public void exitGoesThroughTheChannelsExitView() throws Exception {
        login();
        sdk.exit(activity, new JHExitCallBack() {
            public void onExitSuccess() { events.add("exit"); }
            public void onExitCancel() { events.add("exit cancel"); }
            public void onExitFail(int code, String msg) { }
        });
        // Idling shows the channel's exit dialog; tapping its "确定" button must report exit success
        // and end the login.
        ShadowLooper.idleMainLooper();
        assertTrue(CsdkTestHost.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ShadowLooper.idleMainLooper();
        assertEquals("exit", events.get(events.size() - 1));
        assertFalse(sdk.isLogin());
    }

    @Test
    public void wechatResultsReachTheChannelThatDeclaresThem() throws Exception {
        final List<String> calls = new ArrayList<>();
        // Records each WeChat result the channel view receives; after start() the three SDK calls
        // must reach it in call order with their values unchanged.
        MainSDK.bindCsdkManager(new DefaultCsdkView() {
            public void wechatShareResult(int type) { calls.add("share " + type); }
            public void payResultFromWechat(int code) { calls.add("pay " + code); }
            public void authWechatRestlt(String code, String state, int resultCode) { calls.add("auth " + code); }
        });
        start();
        sdk.wxShareResult(0);
        sdk.payResultFromWechat(-2);
        sdk.authWechatRestlt("c1", "s", 0);
        assertEquals("[share 0, pay -2, auth c1]", calls.toString());
    }
}
