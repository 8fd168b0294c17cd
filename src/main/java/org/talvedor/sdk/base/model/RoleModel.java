/*
 * Holds a role report's data as public fields, all strings, including numeric values such as
 * level, coins and fighting, so no range or format is enforced.
 */
package org.talvedor.sdk.base.model;

/**
 * 角色参数
 */
public class RoleModel {
    public String uid;
    public String uname;
    /** the session the server gave at an earlier role report; none at the first */
    public String xy_sid = "";
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String vipLevel;
    public String roleLastMoney;
    public String roleCreateTime;
    public String roleData;
    public String conversion;
    public String fighting;
    public String experience;
    public String gender;
    public String coins;
    public String professionId;
    public String profession;
    public String partyId;
    public String partyName;
    public String partyLevel;
    public String partyRoleId;
    public String partyRoleName;
    public String fortLevel;
    public String petLevel;

    /**
     * Names only uid, server id, role id, role name and level; the party, currency and progress
     * fields are left out.
     */
    @Override
    public String toString() {
        return "RoleModel{uid=" + uid + ", serverId=" + serverId + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + "}";
    }
}
