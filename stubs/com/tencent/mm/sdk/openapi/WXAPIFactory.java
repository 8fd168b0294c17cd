/*
 * Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk), not served: its API reads WeChat's
 * answer from the intent extras in the served WeChat open SDK's format (login and share answers)
 * and hands it to the handler; there is no WeChat app here to check the sender against.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
    /**
     * appId and checkSignature are unused here, unlike the WeChat SDK, which uses checkSignature
     * to verify the sending app.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null) {
                    return false;
                }
                BaseResp resp;
                switch (extras.getInt("_wxapi_command_type")) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp auth =
                                new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp(extras);
                        SendAuth.Resp login = new SendAuth.Resp();
                        login.from(auth);
                        login.code = auth.code;
                        login.state = auth.state;
                        resp = login;
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        resp = new BaseResp() {
                            @Override
                            public int getType() {
                                return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
                            }
                        };
                        resp.from(new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp(extras));
                        break;
                    // Other command types give false, so onReq is never called, unlike the WeChat
                    // SDK, which passes WeChat's requests to it.
                    default:
                        return false;
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
