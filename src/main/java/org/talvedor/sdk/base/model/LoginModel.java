/*
 * Holds login data as public text fields: the account id plus the server's and the role's
 * identity.
 */
package org.talvedor.sdk.base.model;

/**
 * 登录参数
 */
public class LoginModel {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
}
