/*
 * Read-only. Callers need to check both userId and uid, since only one may be set.
 */
package com.lanritra.basicprj.bean.response;

/**
 * 渠道token换取的服务端用户: 渠道不同, uid 在 userId 或 uid 字段
 */
public class BeforeLoginInfoBean {
    private String userId;
    private String uid;

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }
}
