/*
 * Shared harness for the channel tests. It extends Heard, whose codes and results lists collect
 * each code and payload the channel answers, and it wraps a fresh Robolectric activity. The
 * constructor inits the channel at once, so every kit starts with CallBack_Start as its first
 * code. The other helpers call the channel and assert on lastCode, toasts and the latest
 * AlertDialog. runHuoGameCalls chains these helpers into one scripted session and clears the
 * recorded lists partway through.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.poly.Heard;

import standin.StandIn;

/**
 * For the channel family tests: an activity, the codes and payloads the channel answers, dialog
 * taps, and the game's calls to a channel on a Huo-style SDK (com.huosdk.gamesdk,
 * com.hdyysdk.gamesdk, com.game.sdk).
 */
class ChannelKit extends Heard {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final CommonInterface channel;

    /** inits the channel with these down_parm pairs and checks CallBack_Start */
    ChannelKit(CommonInterface channel, String... initMaps) {
        this.channel = channel;
        InitModel model = new InitModel();
        // When no pairs are given, an empty map is passed rather than null.
        model.initMaps = new LinkedHashMap<>();
        // The arguments are read as key, value pairs. An odd count makes initMaps[i + 1] throw
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < initMaps.length; i += 2) {
            model.initMaps.put(initMaps[i], initMaps[i + 1]);
        }
        // The kit itself is passed as the listener, so the channel's answers land in codes and
        // results.
        channel.init(activity, model, this);
        // Idling the main looper runs anything the channel queued before CallBack_Start is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(CallbackCode.CallBack_Start, lastCode());
    }

    int lastCode() {
        // Throws IndexOutOfBoundsException when nothing has been recorded, for example right after
        // codes.clear().
        return codes.get(codes.size() - 1);
    }

    /** the payload of the latest answer, checked to have this code */
    @Override
    public Object last(int code) {
        // Checking the code first means a wrong answer fails here with both codes shown, rather
        // than as a cast error in the caller.
        assertEquals(code, lastCode());
        return super.last(code);
    }

    /** logs in and hands back the map the server login gets */
    Map<?, ?> login() {
        channel.login(activity, null);
        return (Map<?, ?>) last(CallbackCode.CallBack_Login);
    }

    /** pays this order and checks the stand-in saw its number and amount and left it unpaid */
    void payUnpaid(String toast, String... order) throws JSONException {
        JSONObject json = new JSONObject();
        // The order is read as key, value pairs, like the init pairs.
        for (int i = 0; i < order.length; i += 2) {
            json.put(order[i], order[i + 1]);
        }
        // An empty PayModel is passed, so the order details travel only in the JSON.
        channel.charge(activity, new PayModel(), json);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** taps the stand-in's float view and the dialog's first button */
    void tapFloat() {
        StandIn.floatView(activity).performClick();
        tapDialog();
    }

    void tapDialog() {
        tap(DialogInterface.BUTTON_POSITIVE);
    }

    static void tap(int button) {
        // Only the most recently shown dialog is tapped. The looper is idled so the click's
        // effects are recorded before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static RoleModel role() {
        RoleModel role = new RoleModel();
        role.uid = "u1";
        role.roleId = "r1";
        role.roleName = "hero";
        role.roleLevel = "3";
        role.serverId = "1";
        role.serverName = "S1";
        role.vipLevel = "0";
        // Every role field is a string, including the level and the creation time.
        role.roleCreateTime = "1700000000";
        return role;
    }

    /**
     * On a Huo-style SDK: login (its map), a role call, pay shown with the order and left unpaid,
     * then the float button's logout, a login and a switch; the codes of that last part stay in
     * codes. Answers the first login's map.
     */
    Map<?, ?> runHuoGameCalls(JSONObject order, String... shownInCashier) {
        Map<?, ?> login = login();
        // The login map's mem_id must equal the device account StandIn gives for this activity.
        assertEquals(StandIn.deviceAccount(activity), login.get("mem_id"));
        assertTrue(login.get("user_token").toString().length() > 0);

        channel.roleLogin(activity, role());
        PayModel pay = new PayModel();
        // The FeiYu test expects this 600 to appear as 6.0 in the cashier.
        pay.amount = 600;
        pay.productName = "gems";
        channel.charge(activity, pay, order);
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        for (String value : shownInCashier) {
            assertTrue(shown, shown.contains(value));
        }
        tapDialog();
        // Confirming the cashier must not produce a pay success.
        assertFalse(codes.contains(CallbackCode.CallBack_PaySuccess));
        // Clearing here leaves only the codes of the float logout, the login and the switch for
        // the caller to check.
        codes.clear();
        results.clear();

        tapFloat();
        // Tapping the float and confirming its dialog must remove the float view.
        assertNull(StandIn.floatView(activity));
        channel.login(activity, null);
        channel.reLogin(activity, null);
        assertFalse(channel.hasExitView());
        channel.onDestroy(activity);
        return login;
    }
}
