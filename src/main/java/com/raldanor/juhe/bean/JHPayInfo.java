/*
 * Carries the parameters of one payment request, as plain fields with getters and setters and no
 * validation, so missing strings stay null.
 */
package com.raldanor.juhe.bean;

/**
 * 游戏支付参数, amount 单位元
 */
public class JHPayInfo {
    private String username;
    private String orderId;
    /**
     * Stored as an int count of yuan, so fractional amounts cannot be represented, and an unset
     * amount is 0.
     */
    private int amount;
    private String productName;
    private String productDesc;
    private String roleId;
    private String roleName;
    private String gameServerId;
    private String gameServerName;
    /**
     * Free-form extra data; its content is not interpreted in this class.
     */
    private String extra;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
