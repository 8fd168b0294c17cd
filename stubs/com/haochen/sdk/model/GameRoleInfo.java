/* Stand-in for the HaoChen (com.haochen.sdk) channel SDK: role report. */
package com.haochen.sdk.model;

/**
 * Setters only store the role report strings; nothing here reads, checks or sends them.
 */
public class GameRoleInfo {
    String roleId, roleName, roleLevel, roleBalance, rolePower, serverId, serverName, extParams;

    public void setRoleId(String v) { roleId = v; }

    public void setRoleName(String v) { roleName = v; }

    public void setRoleLevel(String v) { roleLevel = v; }

    public void setRoleBalance(String v) { roleBalance = v; }

    public void setRolePower(String v) { rolePower = v; }

    public void setServerId(String v) { serverId = v; }

    public void setServerName(String v) { serverName = v; }

    public void setExtParams(String v) { extParams = v; }
}
