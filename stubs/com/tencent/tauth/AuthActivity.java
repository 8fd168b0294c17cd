/*
 * Stand-in for the QQ SDK's authorization page (com.tencent.tauth), not served: it signs in this
 * device's account at once and returns the QQ answer (ret 0, openid, access_token) as its result.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandIn;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", StandIn.deviceAccount(this));
            answer.put("access_token", StandIn.newToken(this));
            answer.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, answer.toString()));
        finish();
    }
}
