/*
 * Stand-in for the XinDong channel SDK (cn.hotapk.qysdk): the order of the game.
 */
package cn.hotapk.qysdk.bean;

import java.math.BigDecimal;

public class OrderBean {
    public String goodsDesc, gameOrderId, goodsName, goodsID, extrasParams;
    public int goodsCount;
    public BigDecimal amount;

    public void setGoodsDesc(String v) { goodsDesc = v; }
    public void setGameOrderId(String v) { gameOrderId = v; }
    public void setGoodsName(String v) { goodsName = v; }
    public void setGoodsCount(int v) { goodsCount = v; }
    public void setAmount(BigDecimal v) { amount = v; }
    public void setGoodsID(String v) { goodsID = v; }
    public void setExtrasParams(String v) { extrasParams = v; }
}
