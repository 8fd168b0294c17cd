/*
 * Adds the server order id to the common state and msg. This is the object that
 * CsdkViewInf.csdkPay receives.
 */
package com.lanritra.basicprj.bean.response;

/**
 * 下单应答: orderid 为服务端生成的订单号
 */
public class DeepCreateResponse extends ResultWrapper {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
