/*
 * Channel subclass of SdkImplZhuoYue that renames the channel and replaces charge with a KyzhLib
 * payment.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.PayListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.model.PayModel;

/**
 * 92玩渠道
 */
public class SdkImplNanTong92Wan extends SdkImplZhuoYue{
    @Override
    public String getChannelName() {
        return "nantong92wan";
    }

    @Override
    public String getChannelVersion() {
        return "2.0";
    }

    @Override
    public void charge(final Activity activity, PayModel payModel, JSONObject jsonObject) {
        // Reads "cpOrderId", "serverId", "amount", "extinfo" and "Charid". A missing key throws
        // JSONException, which is printed, and no payment starts.
        try {
            String cpOrderId = jsonObject.getString("cpOrderId");
            String serverId = jsonObject.getString("serverId");
            String payMoney = jsonObject.getString("amount");
            String extinfo = jsonObject.getString("extinfo");
            String roleid = jsonObject.getString("Charid");
            // roleid is passed before extinfo. Both pay callbacks are empty, so no pay result is
            // reported.
            KyzhLib.startPay(activity,cpOrderId, serverId, payMoney, roleid, extinfo, new PayListener() {
                @Override
                public void success(String msg) {
                }

                @Override
                public void error(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
