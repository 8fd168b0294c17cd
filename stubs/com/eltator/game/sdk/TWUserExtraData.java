/*
 * Stand-in for the TWSDK platform host's role data (com.eltator.game.sdk): the data type tells
 * the event (the plug-in maps 2 to 5), the rest describes the role.
 */
package com.eltator.game.sdk;

public class TWUserExtraData {
    private final int dataType;
    private final String serverID;
    private final String serverName;
    private final String roleID;
    private final String roleName;
    private final String roleLevel;

    public TWUserExtraData(int dataType, String serverID, String serverName, String roleID, String roleName,
            String roleLevel) {
        this.dataType = dataType;
        this.serverID = serverID;
        this.serverName = serverName;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public int getDataType() {
        return dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }
}
