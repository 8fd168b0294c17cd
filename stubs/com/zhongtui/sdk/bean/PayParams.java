/*
 * Stand-in for the ZhongHeng channel SDK (com.zhongtui.sdk): the order of the game.
 */
package com.zhongtui.sdk.bean;

public class PayParams {
    public float amount;
    public int serverID;
    public String extension, productID, productNAME, roleID, roleNAME, serverNAME;

    public void setAmount(float v) { amount = v; }
    public void setExtension(String v) { extension = v; }
    public void setProductID(String v) { productID = v; }
    public void setProductNAME(String v) { productNAME = v; }
    public void setRoleID(String v) { roleID = v; }
    public void setRoleNAME(String v) { roleNAME = v; }
    public void setServerID(int v) { serverID = v; }
    public void setServerNAME(String v) { serverNAME = v; }
}
