/* Stand-in for the GT (com.kzd.sdk) channel SDK: order to pay. */
package com.kzd.sdk.entity;

public class KZD_SdkPayParams {
    String smallId, cpOrderId, roleId, serverId, money, extInfo;

    public void setSmallId(String v) { smallId = v; }

    public void setCpOrderId(String v) { cpOrderId = v; }

    public void setRoleId(String v) { roleId = v; }

    public void setServerId(String v) { serverId = v; }

    public void setMoney(String v) { money = v; }

    public void setExtInfo(String v) { extInfo = v; }

    @Override
    public String toString() {
        return cpOrderId + " " + money + " " + smallId + " " + roleId + " " + serverId + " " + extInfo;
    }
}
