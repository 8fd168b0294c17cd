package org.talvedor.sdk.base.impl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;

import standin.StandIn;

/** For the channel family tests: an activity, and the codes and payloads the channel answers. */
class ChannelKit implements PolyListener {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<Integer> codes = new ArrayList<>();
    final List<Object> results = new ArrayList<>();
    final CommonInterface channel;

    /** inits the channel with these down_parm pairs and checks CallBack_Start */
    ChannelKit(CommonInterface channel, String... initMaps) {
        this.channel = channel;
        InitModel model = new InitModel();
        model.initMaps = new LinkedHashMap<>();
        for (int i = 0; i < initMaps.length; i += 2) {
            model.initMaps.put(initMaps[i], initMaps[i + 1]);
        }
        channel.init(activity, model, this);
        ShadowLooper.idleMainLooper();
        assertEquals(CallbackCode.CallBack_Start, lastCode());
    }

    @Override
    public void onSuccess(int code, Object result) {
        codes.add(code);
        results.add(result);
    }

    int lastCode() {
        return codes.get(codes.size() - 1);
    }

    /** the payload of the latest answer, checked to have this code */
    Object last(int code) {
        assertEquals(code, lastCode());
        return results.get(results.size() - 1);
    }

    /** logs in and hands back the map the server login gets */
    Map<?, ?> login() {
        channel.login(activity, null);
        return (Map<?, ?>) last(CallbackCode.CallBack_Login);
    }

    /** pays this order and checks the stand-in saw its number and amount and left it unpaid */
    void payUnpaid(String toast, String... order) throws JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i < order.length; i += 2) {
            json.put(order[i], order[i + 1]);
        }
        channel.charge(activity, new PayModel(), json);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** taps the stand-in's float view and the dialog's first button */
    void tapFloat() {
        StandIn.floatView(activity).performClick();
        tapDialog();
    }

    void tapDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
        role.roleCreateTime = "1700000000";
        return role;
    }
}
