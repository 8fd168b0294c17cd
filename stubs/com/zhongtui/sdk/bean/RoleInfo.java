/*
 * Stand-in for the ZhongHeng channel SDK (com.zhongtui.sdk): a role report.
 */
package com.zhongtui.sdk.bean;

public class RoleInfo {
    public int dataType, moneyNum, roleLevel, serverID;
    public String roleID, roleNAME, serverNAME, vipLevel, roleCreateTime, roleLevelUpTime, userNAME;

    public void setDataType(int v) { dataType = v; }
    public void setMoneyNum(int v) { moneyNum = v; }
    public void setRoleID(String v) { roleID = v; }
    public void setRoleNAME(String v) { roleNAME = v; }
    public void setRoleLevel(int v) { roleLevel = v; }
    public void setServerID(int v) { serverID = v; }
    public void setServerNAME(String v) { serverNAME = v; }
    public void setVipLevel(String v) { vipLevel = v; }
    public void setRoleCreateTime(String v) { roleCreateTime = v; }
    public void setRoleLevelUpTime(String v) { roleLevelUpTime = v; }
    public void setUserNAME(String v) { userNAME = v; }
}
