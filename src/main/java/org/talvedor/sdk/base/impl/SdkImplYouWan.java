/*
 * Keeps all SdkImplZhuoYue behaviour except the channel name and version and charge, which hands
 * order fields read from payParams to KyzhLib.startPay. Neither a pay result nor a JSON error is
 * passed to any listener from here.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.PayListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.model.PayModel;

public class SdkImplYouWan extends SdkImplZhuoYue {

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject payParams) {
        // 开始支付
        try {
            // The keys are case-sensitive and differ from other channels, for example "serverId"
            // and "Charid". A missing key throws JSONException, so startPay is not called.
            String cpOrderId = payParams.getString("cpOrderId");
            // 服务器ID
            String serverId = payParams.getString("serverId");
            // 金额
            String amount = payParams.getString("amount");
            String extinfo = payParams.getString("extinfo");
            String charID = payParams.getString("Charid");
            // charID is passed before extinfo, the reverse of the order they are read in.
            KyzhLib.startPay(activity, cpOrderId, serverId, amount, charID, extinfo, new PayListener() {
                @Override
                public void success(String orderNum) {

                }

                @Override
                public void error(String message) {

                }
            });
        } catch (JSONException e) {
            // A missing key only prints a stack trace. No failure callback is sent.
            e.printStackTrace();
        }
    }

    @Override
    public String getChannelName() {
        return "youwan";
    }


    @Override
    public String getChannelVersion() {
        return "2.0";
    }

}
