/*
 * Holds one payment's data as public fields, all text except amount and rate, which are ints.
 */
package org.talvedor.sdk.base.model;

/**
 * 支付参数, amount in cents.
 */
public class PayModel {
    public String uid;
    public String uname;
    public String xy_sid;
    public String orderId;
    /**
     * Whole cents, so 600 stands for 6.00; an int holds at most about 21 million whole units.
     */
    public int amount;
    public int rate;
    public String serverId;
    public String serverName;
    public String productId;
    public String productName;
    public String productDes;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String roleLastMoney;
    public String callbackURL;
    public String extra;
    public String curCode;

    /**
     * Shows only identifying fields and the amount; names, product text, callbackURL, extra and
     * curCode are left out.
     */
    @Override
    public String toString() {
        return "PayModel{uid=" + uid + ", orderId=" + orderId + ", amount=" + amount + ", serverId=" + serverId
                + ", productId=" + productId + ", roleId=" + roleId + "}";
    }
}
