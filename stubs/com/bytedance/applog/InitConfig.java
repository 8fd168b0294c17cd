/*
 * Stand-in for the ByteDance applog (Ocean Engine) collector SDK, not served here: the settings
 * AppLog.init is given, kept as they are set.
 */
package com.bytedance.applog;

public class InitConfig {
    public final String appId;
    public final String channel;
    public int uriConfig;
    public ILogger logger;
    public boolean abEnable, enablePlay, autoStart;
    public String language, region;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) { this.uriConfig = uriConfig; }

    public void setLogger(ILogger logger) { this.logger = logger; }

    public void setAbEnable(boolean abEnable) { this.abEnable = abEnable; }

    public void setEnablePlay(boolean enablePlay) { this.enablePlay = enablePlay; }

    public void setAutoStart(boolean autoStart) { this.autoStart = autoStart; }

    public void setLanguage(String language) { this.language = language; }

    public void setRegion(String region) { this.region = region; }
}
