/*
 * Stand-in for the SiMo channel SDK (com.sim.sdk.msdk): the game's config after init.
 */
package com.sim.sdk.msdk.module.init;

public class GetGameConfig {
    private final String appid;
    private final String cchid;

    public GetGameConfig(String appid, String cchid) {
        this.appid = appid;
        this.cchid = cchid;
    }

    public String getAppid() {
        return appid;
    }

    public String getCchid() {
        return cchid;
    }
}
