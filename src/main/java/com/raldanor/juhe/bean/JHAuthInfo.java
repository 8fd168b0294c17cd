/*
 * Carries the game's authorization settings as plain fields with getters and setters. Three
 * accessor names differ from the usual pattern: fullScreen is read with getFullScreen, pKey with
 * getPKey/setPKey, and switchAco with getSwitch/setSwitch. Code that binds properties by accessor
 * name sees those names, while field-based mappers such as Gson see the field names. Unset strings
 * stay null, the int stays 0 and the boolean stays false.
 */
package com.raldanor.juhe.bean;

/**
 * 游戏授权参数
 */
public class JHAuthInfo {
    /**
     * Plain int with no range check in this class.
     */
    private int screenType;
    private boolean fullScreen;
    private String pid;
    private String pKey;
    private String introduction;
    private String sourceId;
    private String other;
    /**
     * Exposed only through getSwitch and setSwitch.
     */
    private String switchAco;
    private String channelKey;
    private String deepChannel;

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPKey() {
        return pKey;
    }

    public void setPKey(String pKey) {
        this.pKey = pKey;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getSwitch() {
        return switchAco;
    }

    public void setSwitch(String switchAco) {
        this.switchAco = switchAco;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getDeepChannel() {
        return deepChannel;
    }

    public void setDeepChannel(String deepChannel) {
        this.deepChannel = deepChannel;
    }
}
