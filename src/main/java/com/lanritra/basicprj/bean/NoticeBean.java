/*
 * Read-only notice data with getters only. showWhere defaults to 0, which by the rule above means
 * the notice is shown before login.
 */
package com.lanritra.basicprj.bean;

/**
 * 公告: showWhere 0 登录前弹出, 1 登录后弹出
 */
public class NoticeBean {
    private String title;
    private String url;
    private int showWhere;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getShowWhere() {
        return showWhere;
    }
}
