/*
 * Carries the authorization parameters as plain String properties. Nothing is validated or
 * converted, so flags such as fullScreen and switchAco stay as text, and every field is null until
 * set.
 */
package com.lanritra.basicprj.bean;

/**
 * 授权参数
 */
public class AuthorInfoBean {
    private String screentype;
    private String fullScreen;
    private String switchAco;
    private String pid;
    /**
     * Holds the product key. The lowercase p in getpKey and setpKey makes the JavaBeans property
     * name pKey, matching this field.
     */
    private String pKey;
    private String introduction;
    private String sourceId;
    private String other;
    private String channelKey;
    private String deepChannel;

    public String getScreentype() {
        return screentype;
    }

    public void setScreentype(String screentype) {
        this.screentype = screentype;
    }

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getSwitchAco() {
        return switchAco;
    }

    public void setSwitchAco(String switchAco) {
        this.switchAco = switchAco;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getpKey() {
        return pKey;
    }

    public void setpKey(String pKey) {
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
