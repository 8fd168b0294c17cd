/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the role the game uploads.
 */
package com.mchsdk.open;

public class RoleInfo {
    String serverName, serverId, roleName, roleId, roleLevel, roleCombat;

    public void setServerName(String v) { serverName = v; }
    public void setServerId(String v) { serverId = v; }
    public void setRoleName(String v) { roleName = v; }
    public void setRoleId(String v) { roleId = v; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public void setRoleCombat(String v) { roleCombat = v; }
}
