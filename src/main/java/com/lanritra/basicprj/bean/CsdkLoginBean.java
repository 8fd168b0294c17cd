/*
 * Holds one channel login result: the open id and token, an optional login time, and the
 * needGetUid flag with its getUidMsg payload. needGetUid defaults to false, so a bean filled only
 * with openId and token, as DefaultCsdkView fills it, asks for no uid exchange.
 */
package com.lanritra.basicprj.bean;

/**
 * 渠道登录结果: needGetUid 为 true 时先用 getUidMsg(渠道token)向服务端换取uid
 */
public class CsdkLoginBean {
    private String openId;
    private String token;
    private String logintime;
    private boolean needGetUid;
    private String getUidMsg;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public boolean isNeedGetUid() {
        return needGetUid;
    }

    public void setNeedGetUid(boolean needGetUid) {
        this.needGetUid = needGetUid;
    }

    public String getGetUidMsg() {
        return getUidMsg;
    }

    public void setGetUidMsg(String getUidMsg) {
        this.getUidMsg = getUidMsg;
    }

    @Override
    public String toString() {
        // Prints every field as it is, token included; unset fields appear as the text null.
        return "CsdkLoginBean{openId=" + openId + ", token=" + token + ", logintime=" + logintime
                + ", needGetUid=" + needGetUid + ", getUidMsg=" + getUidMsg + "}";
    }
}
