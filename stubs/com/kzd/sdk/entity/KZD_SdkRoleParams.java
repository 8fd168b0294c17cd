/* Stand-in for the GT (com.kzd.sdk) channel SDK: role report. */
package com.kzd.sdk.entity;

public class KZD_SdkRoleParams {
    String smallId, roleName, roleId, roleLevel, gameName, serverId, serverName;

    public void setSmallId(String v) { smallId = v; }

    public void setRoleName(String v) { roleName = v; }

    public void setRoleId(String v) { roleId = v; }

    public void setRoleLevel(String v) { roleLevel = v; }

    public void setGameName(String v) { gameName = v; }

    public void setServerId(String v) { serverId = v; }

    public void setServerName(String v) { serverName = v; }
}
