/*
 * Stand-in for the TianYu channel SDK (com.tygrm.sdk): the game's order handed to pay.
 */
package com.tygrm.sdk.bean;

public class TYRPayGameParams {
    public String roleid, cporder_sn, product_name, buyNum, coinNum, product_id, product_des, roleLevel,
            rolename, serverId, serverName, vip;
    public int amount;

    public void setRoleid(String v) { roleid = v; }
    public void setCporder_sn(String v) { cporder_sn = v; }
    public void setAmount(int v) { amount = v; }
    public void setProduct_name(String v) { product_name = v; }
    public void setBuyNum(String v) { buyNum = v; }
    public void setCoinNum(String v) { coinNum = v; }
    public void setProduct_id(String v) { product_id = v; }
    public void setProduct_des(String v) { product_des = v; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public void setRolename(String v) { rolename = v; }
    public void setServerId(String v) { serverId = v; }
    public void setServerName(String v) { serverName = v; }
    public void setVip(String v) { vip = v; }
}
