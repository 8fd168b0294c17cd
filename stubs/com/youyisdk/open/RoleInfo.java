/* Stand-in for the youyi channel SDK (com.youyisdk.open): the role report. */
package com.youyisdk.open;

public class RoleInfo {
    String serverName, serverId, roleName, roleId, roleLevel, roleCombat, playerReserve;

    public void setServerName(String v) {
        serverName = v;
    }

    public void setServerId(String v) {
        serverId = v;
    }

    public void setRoleName(String v) {
        roleName = v;
    }

    public void setRoleId(String v) {
        roleId = v;
    }

    public void setRoleLevel(String v) {
        roleLevel = v;
    }

    public void setRoleCombat(String v) {
        roleCombat = v;
    }

    public void setPlayerReserve(String v) {
        playerReserve = v;
    }
}
