/*
 * Stand-in for the TWSDK platform host's common functions (com.eltator.gamesdk.base): the agent
 * and site the game is published under, from the manifest meta-data ("" when it names none).
 */
package com.eltator.gamesdk.base;

import android.content.Context;

import com.eltator.game.sdk.utils.TWHttpUtils;

public class CommonFunctionUtils {
    public static String getAgentId(Context context) {
        String id = TWHttpUtils.getStringFromMateData(context, "ELTATOR_AGENT_ID");
        return id == null ? "" : id;
    }

    public static String getSiteId(Context context) {
        String id = TWHttpUtils.getStringFromMateData(context, "ELTATOR_SITE_ID");
        return id == null ? "" : id;
    }
}
