/*
 * Stand-in for the NanJingKuChang channel SDK (cn.paysdk.core): the pay answer.
 */
package cn.paysdk.core.handler;

import cn.paysdk.core.common.OrderStatusCode;

public interface SubscribeHandler {
    void onResult(OrderStatusCode status, String userId, String appTradeNo);
}
