/*
 * Adds a BeforeLoginInfoBean payload to the common state and msg; data stays null when the reply
 * has none.
 */
package com.lanritra.basicprj.bean.response;

/**
 * 登录前置查询应答
 */
public class BeforeLoginDataBean extends ResultWrapper {
    private BeforeLoginInfoBean data;

    public BeforeLoginInfoBean getData() {
        return data;
    }
}
