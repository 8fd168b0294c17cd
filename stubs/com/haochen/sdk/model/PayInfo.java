/* Stand-in for the HaoChen (com.haochen.sdk) channel SDK: order to pay. */
package com.haochen.sdk.model;

/**
 * Stores the order fields. toString gives the order id, money and count, so order A1 at 6.0 with
 * count 1 prints "A1 6.0 x1".
 */
public class PayInfo {
    String roleId, serverId, cpOrderId, goodsName, goodsDesc, extParams;
    long count;
    double money;

    public void setRoleId(String v) { roleId = v; }

    public void setServerId(String v) { serverId = v; }

    public void setCpOrderId(String v) { cpOrderId = v; }

    public void setGoodsName(String v) { goodsName = v; }

    public void setGoodsDesc(String v) { goodsDesc = v; }

    public void setCount(long v) { count = v; }

    public void setMoney(double v) { money = v; }

    public void setExtParams(String v) { extParams = v; }

    @Override
    public String toString() {
        return cpOrderId + " " + money + " x" + count;
    }
}
