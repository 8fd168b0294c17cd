/* Stand-in for the 3011 (com.xiantu.open) channel SDK: order to pay. */
package com.xiantu.open;

public class OrderInfo {
    String productName, productDesc, cpNumber, gameServerId, gameServerName, gameUserId, gameUserName;
    int productPrice;

    public void setProductName(String v) { productName = v; }

    public void setProductDesc(String v) { productDesc = v; }

    public void setProductPrice(int v) { productPrice = v; }

    public void setCpNumber(String v) { cpNumber = v; }

    public void setGameServerId(String v) { gameServerId = v; }

    public void setGameServerName(String v) { gameServerName = v; }

    public void setGameUserId(String v) { gameUserId = v; }

    public void setGameUserName(String v) { gameUserName = v; }

    @Override
    public String toString() {
        return cpNumber + " " + productPrice + " " + productName + " " + gameUserId;
    }
}
