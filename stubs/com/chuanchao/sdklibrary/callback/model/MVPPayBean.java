/* Stand-in for the ChuangChao (com.chuanchao.sdklibrary) channel SDK: order to pay. */
package com.chuanchao.sdklibrary.callback.model;

public class MVPPayBean {
    String goodDes, goodName, uId, roleName, serverId, serverName, orderId, time;
    Double goodPrice;

    public void setGoodDes(String v) { goodDes = v; }

    public void setGoodName(String v) { goodName = v; }

    public void setuId(String v) { uId = v; }

    public void setGoodPrice(Double v) { goodPrice = v; }

    public void setRoleName(String v) { roleName = v; }

    public void setServerId(String v) { serverId = v; }

    public void setServerName(String v) { serverName = v; }

    public void setOrderId(String v) { orderId = v; }

    public void setTime(String v) { time = v; }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return orderId + " " + goodPrice + " " + goodName + " " + uId;
    }
}
