/* Stand-in for the 8U (com.junyu.sdk) channel SDK: order to pay. */
package com.junyu.sdk.beans;

/**
 * Stores every order field as a string, money included. toString gives only the order id, money,
 * product id and uid, and cpOrderId() returns the order id.
 */
public class OrderInfo {
    String uid, appId, serverId, serverName, roleId, roleName, roleLevel, cpOrderId, money;
    String productId, productName, productDesc, count, quantifier, time, extString;

    public void setUid(String v) { uid = v; }

    public void setAppId(String v) { appId = v; }

    public void setServerId(String v) { serverId = v; }

    public void setServerName(String v) { serverName = v; }

    public void setRoleId(String v) { roleId = v; }

    public void setRoleName(String v) { roleName = v; }

    public void setRoleLevel(String v) { roleLevel = v; }

    public void setCpOrderId(String v) { cpOrderId = v; }

    public void setMoney(String v) { money = v; }

    public void setProductId(String v) { productId = v; }

    public void setProductName(String v) { productName = v; }

    public void setProductDesc(String v) { productDesc = v; }

    public void setCount(String v) { count = v; }

    public void setQuantifier(String v) { quantifier = v; }

    public void setTime(String v) { time = v; }

    public void setExtString(String v) { extString = v; }

    @Override
    public String toString() {
        return cpOrderId + " " + money + " " + productId + " " + uid;
    }

    public String cpOrderId() {
        return cpOrderId;
    }
}
