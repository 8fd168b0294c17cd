/* Stand-in for the JunZi (com.yulong.gamesdk) channel SDK: role report. */
package com.yulong.gamesdk.entity;

public class GameRoleInfo {
    String roleName, roleId, serverName, serverId, level, balance, partyName, vipLevel;
    boolean create;

    public void setRoleName(String v) { roleName = v; }

    public void setRoleID(String v) { roleId = v; }

    public void setServerName(String v) { serverName = v; }

    public void setServerID(String v) { serverId = v; }

    public void setLevel(String v) { level = v; }

    public void setRoleBalance(String v) { balance = v; }

    public void setRolePartyName(String v) { partyName = v; }

    public void setVipLevel(String v) { vipLevel = v; }

    public void setRoleCreate(boolean v) { create = v; }
}
