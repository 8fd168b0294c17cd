/*
 * Stand-in for the NanJingKuChang channel SDK (cn.paysdk.core): the state of an order.
 */
package cn.paysdk.core.common;

public enum OrderStatusCode {
    ORDER_SUCCESS, ORDER_CANCEL
}
