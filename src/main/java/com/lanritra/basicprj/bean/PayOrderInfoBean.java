/*
 * Holds the details of one payment order: account and order identifiers, server and player data,
 * the amount, product data, an exchange rate, a currency name and a free extra string. Instances
 * start empty and are filled through setters, or are copied from another bean with the copy
 * constructor or clone(). Only getProductSum adds logic: it turns a stored count of zero or less
 * into 1, and the copy constructor reads the count through that getter. Implementing Serializable
 * lets an order travel in serialized form, and implementing Cloneable lets clone() succeed.
 */
package com.lanritra.basicprj.bean;

import java.io.Serializable;

/**
 * Description:支付订单信息
 */

public class PayOrderInfoBean implements Serializable, Cloneable {

    private String userName;
    private String order;
    private String serverNum;
    private String playerName;
    private String playerCode;
    private String playerLevel;
    private String playerLevelName;
    // 订单的总金额
    private float amount;
    // 扩展参数
    private String extra;
    // 产品id
    private String productId;
    // 产品的名称
    private String productName;
    // 产品的描述
    private String productDesc;
    // 兑换比例
    private int exchangeRate;
    // 游戏货币的名称
    private String currencyName;
    // 商品数量 默认1
    private int productSum = 1;
    private String serverName;

    /**
     * Copies each field of the given bean through its getter. The String fields pass through
     * String.valueOf, so a null field in the source becomes the four-character text "null" in the
     * copy, not null. The count is read through getProductSum, so a stored 0 or -3 arrives in the
     * copy as 1. A null argument throws NullPointerException at the first getter call.
     */
    public PayOrderInfoBean(PayOrderInfoBean bean) {
        super();
        this.userName = String.valueOf(bean.getUserName());
        this.order = String.valueOf(bean.getOrder());
        this.serverNum = String.valueOf(bean.getServerNum());
        this.playerName = String.valueOf(bean.getPlayerName());
        this.playerCode = String.valueOf(bean.getPlayerCode());
        this.playerLevel = String.valueOf(bean.getPlayerLevel());
        this.playerLevelName = String.valueOf(bean.getPlayerLevelName());
        this.amount = Float.valueOf(bean.getAmount());
        this.extra = String.valueOf(bean.getExtra());
        this.serverName = String.valueOf(bean.getServerName());
        this.productSum = Integer.valueOf(bean.getProductSum());
        this.productId = String.valueOf(bean.getProductId());
        this.productName = String.valueOf(bean.getProductName());
        this.productDesc = String.valueOf(bean.getProductDesc());
        this.exchangeRate = Integer.valueOf(bean.getExchangeRate());
        this.currencyName = String.valueOf(bean.getCurrencyName());
    }

    public PayOrderInfoBean() {
        super();
    }

    /**
     * Object.clone makes a field-by-field shallow copy, so both beans share the same String
     * objects. Because the class implements Cloneable, the declared CloneNotSupportedException is
     * not thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public float getAmount() {
        return amount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public String getExtra() {
        return extra;
    }

    public String getOrder() {
        return order;
    }

    public String getPlayerCode() {
        return playerCode;
    }


    public String getPlayerLevel() {
        return playerLevel;
    }

    public String getPlayerLevelName() {
        return playerLevelName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns 1 for any stored value of 0 or below, so callers always see a positive count. For
     * example, a stored -2 reads as 1, while a stored 5 reads as 5.
     */
    public int getProductSum() {
        return productSum <= 0 ? 1 : productSum;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }

    public void setPlayerLevelName(String playerLevelName) {
        this.playerLevelName = playerLevelName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Accepts any int, including 0 and negative values. The value is stored as given, and only
     * getProductSum maps it to 1.
     */
    public void setProductSum(int productSum) {
        this.productSum = productSum;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints the raw productSum field instead of calling getProductSum, so a stored 0 shows
        // here as 0 although the getter reports 1.
        return "PayOrderInfoBean{" +
                "userName='" + userName + '\'' +
                ", order='" + order + '\'' +
                ", serverNum='" + serverNum + '\'' +
                ", serverName='" + serverName + '\'' +
                ", playerName='" + playerName + '\'' +
                ", playerCode='" + playerCode + '\'' +
                ", playerLevel='" + playerLevel + '\'' +
                ", playerLevelName='" + playerLevelName + '\'' +
                ", amount=" + amount +
                ", extra='" + extra + '\'' +
                ", productSum=" + productSum +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", exchangeRate=" + exchangeRate +
                ", currencyName='" + currencyName + '\'' +
                '}';
    }
}
