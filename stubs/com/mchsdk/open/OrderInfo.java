/*
 * Stand-in for the com.mchsdk.open channel SDK (SdkImplJiGuang family), not the real SDK:
 * the order the cashier shows.
 */
package com.mchsdk.open;

public class OrderInfo {
    String productName, productDesc, serverName, gameServerId, roleName, roleId, roleLevel, extraParam, extendInfo;
    int amount;

    public void setProductName(String v) { productName = v; }
    public void setProductDesc(String v) { productDesc = v; }
    public void setAmount(int v) { amount = v; }
    public void setServerName(String v) { serverName = v; }
    public void setGameServerId(String v) { gameServerId = v; }
    public void setRoleName(String v) { roleName = v; }
    public void setRoleId(String v) { roleId = v; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public void setExtra_param(String v) { extraParam = v; }
    public void setExtendInfo(String v) { extendInfo = v; }

    @Override
    public String toString() {
        return productName + " (" + productDesc + ")\n金额: " + amount + "\n区服: " + serverName + " [" + gameServerId
                + "]\n角色: " + roleName + " [" + roleId + "] Lv." + roleLevel + "\n订单: " + extraParam + " " + extendInfo;
    }
}
