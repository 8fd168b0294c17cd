/* Stand-in for the HunLuo (com.hl.sdklibrary) channel SDK: order to pay. */
package com.hl.sdklibrary.mvp.model;

/**
 * Stores the order fields. toString joins only the trade number, price, product name and user id,
 * separated by spaces.
 */
public class MVPPayBean {
    String hlUserId, hlUserAccessToken, notifyUrl, cooperatorTradeNo, sid, productName, productDesc, extraInfo;
    int price;

    public void setHl_user_id(String v) { hlUserId = v; }

    public void setHl_user_access_token(String v) { hlUserAccessToken = v; }

    public void setNotify_url(String v) { notifyUrl = v; }

    public void setCooperator_trade_no(String v) { cooperatorTradeNo = v; }

    public void setPrice(int v) { price = v; }

    public void setSid(String v) { sid = v; }

    public void setProduct_name(String v) { productName = v; }

    public void setProduct_desc(String v) { productDesc = v; }

    public void setExtra_info(String v) { extraInfo = v; }

    @Override
    public String toString() {
        return cooperatorTradeNo + " " + price + " " + productName + " " + hlUserId;
    }
}
