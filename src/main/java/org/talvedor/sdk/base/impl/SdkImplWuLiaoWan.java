/*
 * Reuses the SdkImplZhuoYue adapter and replaces only pay and the channel tag and version. charge
 * reads five string values from the JSON and passes them to KyzhLib.startPay from the sdk2
 * package. A missing key throws JSONException, which is printed; the pay does not start and no
 * event is sent upward.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.PayListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.model.PayModel;

public class SdkImplWuLiaoWan extends SdkImplZhuoYue {
    @Override
    public void charge(final Activity activity, PayModel payModel, JSONObject payParams) {
        try {
            String orderno = payParams.getString("cpOrderId");
            String serverid = payParams.getString("serverId");
            String price = payParams.getString("amount");
            String extInfo = payParams.getString("extinfo");
            String roleId = payParams.getString("Charid");
            // startPay takes roleId before extInfo, so argument order differs from the order the
            // keys are read above. The keys "cpOrderId", "Charid" and the others are
            // case-sensitive.
            KyzhLib.startPay(activity, orderno, serverid, price, roleId, extInfo, new PayListener() {
                @Override
                public void success(String s) {

                }

                @Override
                public void error(String s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These override the parent's channel tag and version.
     */
    @Override
    public String getChannelName() {
        return "wuliaowan";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }
}
