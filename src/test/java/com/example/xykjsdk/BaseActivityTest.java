/*
 * Exercises BaseActivity's account calls against an XyServer. doUserLogin's answer must reach
 * doLoginSuccess or doLoginFail, and doToken's check must reach doTokenSuccess or, when it fails,
 * doLoginFail. The LoginActivity subclass records each answer in fields that waitFor polls while
 * idling the main looper. Stopping the server partway through a test makes the requests after it
 * fail.
 */
package com.example.xykjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.xykjsdk.http.HttpInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import xyserver.XyServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityTest {
    /** an SDK activity: records what BaseActivity answers */
    public static class LoginActivity extends BaseActivity {
        /**
         * success stays null until a login succeeds. failed is set by any failure, from a login or
         * a token check, and tests clear it by hand between steps.
         */
        JSONObject success;
        boolean failed;
        String tokenAnswer;

        @Override
        public void doLoginSuccess(JSONObject obj) {
            super.doLoginSuccess(obj);
            success = obj;
        }

        @Override
        public void doLoginFail() {
            super.doLoginFail();
            failed = true;
        }

        /**
         * super is not called, so this only captures the raw JSON the server returned.
         */
        @Override
        protected void doTokenSuccess(String json) {
            tokenAnswer = json;
        }
    }

    private XyServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new XyServer(0);
        // Registered with HttpInterface's own pid and key, so the products the SDK sends requests
        // for exist on this server.
        server.addProduct(HttpInterface.URL_Pid, HttpInterface.URL_Key);
        server.addAccount("alice", "pw1");
        server.start();
        // Set before the activity is built, so every request it makes goes to this server.
        HttpInterface.URL_Base = server.baseUrl();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Returns the success JSON, or null when the login failed or waitFor timed out.
     */
    private JSONObject login(String password) throws Exception {
        activity.doUserLogin("g1", "alice", password);
        waitFor(() -> activity.success != null || activity.failed);
        return activity.success;
    }

    @Test
    public void userLoginReachesDoLoginSuccessWithTheServersAnswer() throws Exception {
        JSONObject answer = login("pw1");
        assertNotNull(answer);
        assertEquals("alice", answer.getJSONObject("data").getString("uname"));
        assertEquals("g1", answer.getJSONObject("data").getString("gid"));
        assertTrue(answer.getJSONObject("data").getString("token").length() > 0);
        // currentActivity must point to the activity that logged in.
        assertEquals(activity, BaseActivity.currentActivity);
    }

    @Test
    public void refusedOrFailedLoginReachesDoLoginFail() throws Exception {
        // A wrong password, and then an unreachable server, must both end in doLoginFail.
        login("wrong");
        assertTrue(activity.failed);
        activity.failed = false;
        server.stop();
        login("pw1");
        assertTrue(activity.failed);
    }

    @Test
    public void tokenIsVerifiedByTheServerAndAFailedCheckReachesDoLoginFail() throws Exception {
        String token = login("pw1").getJSONObject("data").getString("token");
        activity.doToken(token);
        waitFor(() -> activity.tokenAnswer != null);
        JSONObject verified = new JSONObject(activity.tokenAnswer);
        assertEquals(1, verified.getInt("code"));
        assertEquals("alice", verified.getJSONObject("data").getString("uname"));
        // With the server gone the same check cannot complete, and the failure must arrive through
        // doLoginFail.
        server.stop();
        activity.doToken(token);
        waitFor(() -> activity.failed);
        assertTrue(activity.failed);
    }
}
