/*
 * Stand-in for the TWSDK platform host's order parameters (com.eltator.game.sdk), filled by the
 * host from the game's order.
 */
package com.eltator.game.sdk;

public class TWPayParams {
    private String serverId;
    private String serverName;
    private int price;
    private String roleName;
    private String roleId;
    private String orderID;
    private String productName;
    private String productDesc;

    public TWPayParams(String orderID, int price, String productName, String productDesc) {
        this.orderID = orderID;
        this.price = price;
        this.productName = productName;
        this.productDesc = productDesc;
    }

    public void setRole(String serverId, String serverName, String roleId, String roleName) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public String getPayInfo() {
        return "order=" + orderID + " price=" + price + " product=" + productName + " role=" + roleId + "@" + serverId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getPrice() {
        return price;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
