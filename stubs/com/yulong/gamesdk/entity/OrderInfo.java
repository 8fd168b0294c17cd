/* Stand-in for the JunZi (com.yulong.gamesdk) channel SDK: order to pay. */
package com.yulong.gamesdk.entity;

public class OrderInfo {
    String goodsId, orderId, goodsName, roleId, extra;
    long goodsPrices;
    int goodsAccount;

    public void setGoodsID(String v) { goodsId = v; }

    public void setOrderID(String v) { orderId = v; }

    public void setGoodsPrices(long v) { goodsPrices = v; }

    public void setGoodsName(String v) { goodsName = v; }

    public void setRoleID(String v) { roleId = v; }

    public void setExtraParams(String v) { extra = v; }

    public void setGoodsAccount(int v) { goodsAccount = v; }

    public String orderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return orderId + " " + goodsPrices + " " + goodsAccount + " " + goodsId;
    }
}
