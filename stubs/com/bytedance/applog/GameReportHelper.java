/*
 * Stand-in for the ByteDance applog (Ocean Engine) collector SDK, not served here: the game
 * events, handed to AppLog with their parameters.
 */
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.onEventV3("register", "method=" + method + " is_success=" + isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        AppLog.onEventV3("log_in", "method=" + method + " is_success=" + isSuccess);
    }

    public static void onEventPurchase(String productType, String productName, String orderId, int price,
                                       String currencyUnit, String symbol, boolean isPurchased, int amount) {
        AppLog.onEventV3("purchase", "type=" + productType + " name=" + productName + " order=" + orderId
                + " price=" + price + " unit=" + currencyUnit + " symbol=" + symbol
                + " is_success=" + isPurchased + " amount=" + amount);
    }
}
