/* Stand-in for the 8U (com.junyu.sdk) channel SDK: role report. */
package com.junyu.sdk.beans;

public class RoleInfo {
    String attach, fightValue, serverName, vip, gender, partyRoleId, partyName, roleId;
    String roleCreateTime, roleLevel, moneyNum, roleName, serverId, roleLevelTime, partyId;
    String partyRoleName, profession, professionId;

    public void setAttach(String v) { attach = v; }

    public void setFightValue(String v) { fightValue = v; }

    public void setServerName(String v) { serverName = v; }

    public void setVip(String v) { vip = v; }

    public void setGender(String v) { gender = v; }

    public void setPartyRoleId(String v) { partyRoleId = v; }

    public void setPartyName(String v) { partyName = v; }

    public void setRoleId(String v) { roleId = v; }

    public void setRoleCreateTime(String v) { roleCreateTime = v; }

    public void setRoleLevel(String v) { roleLevel = v; }

    public void setMoneyNum(String v) { moneyNum = v; }

    public void setRoleName(String v) { roleName = v; }

    public void setServerId(String v) { serverId = v; }

    public void setRoleLevelTime(String v) { roleLevelTime = v; }

    public void setPartyId(String v) { partyId = v; }

    public void setPartyRoleName(String v) { partyRoleName = v; }

    public void setProfession(String v) { profession = v; }

    public void setProfessionId(String v) { professionId = v; }

    java.util.List<String> friendList;

    public void setFriendList(java.util.List<String> v) { friendList = v; }
}
