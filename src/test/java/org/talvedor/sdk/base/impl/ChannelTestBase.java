package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/**
 * For the channel tests of issue 3: an activity, the channel's answers, dialog taps, and the jobs
 * of a channel on a Huo-style SDK (com.huosdk.gamesdk, com.hdyysdk.gamesdk, com.game.sdk).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public abstract class ChannelTestBase implements PolyListener {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<Integer> codes = new ArrayList<>();
    final List<Object> results = new ArrayList<>();

    @Override
    public void onSuccess(int code, Object result) {
        codes.add(code);
        results.add(result);
    }

    static RoleModel role() {
        RoleModel role = new RoleModel();
        role.serverId = "s1";
        role.serverName = "S1";
        role.roleId = "r1";
        role.roleName = "hero";
        role.roleLevel = "12";
        role.vipLevel = "1";
        role.roleLastMoney = "0";
        return role;
    }

    static void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * init, login (its map), a role call, pay shown with the order and left unpaid, then the float
     * button's logout, a login and a switch; the codes of that last part stay in codes.
     * Answers the first login's map.
     */
    Map<?, ?> runHuoJobs(CommonInterface channel, JSONObject order, String... shownInCashier) {
        // as the game does: it logs in as soon as init answers
        channel.init(activity, new InitModel(), (code, result) -> {
            onSuccess(code, result);
            if (code == CallbackCode.CallBack_Start) {
                channel.login(activity, null);
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(CallbackCode.CallBack_Start, (int) codes.get(0));
        Map<?, ?> login = (Map<?, ?>) results.get(1);
        assertEquals(StandIn.deviceAccount(activity), login.get("mem_id"));
        assertTrue(login.get("user_token").toString().length() > 0);

        channel.roleLogin(activity, role());
        PayModel pay = new PayModel();
        pay.amount = 600;
        pay.productName = "gems";
        channel.charge(activity, pay, order);
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        for (String value : shownInCashier) {
            assertTrue(shown, shown.contains(value));
        }
        tap(DialogInterface.BUTTON_POSITIVE);
        assertFalse(codes.contains(CallbackCode.CallBack_PaySuccess));
        codes.clear();
        results.clear();

        StandIn.floatView(activity).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertNull(StandIn.floatView(activity));
        channel.login(activity, null);
        channel.reLogin(activity, null);
        assertFalse(channel.hasExitView());
        channel.onDestroy(activity);
        return login;
    }
}
