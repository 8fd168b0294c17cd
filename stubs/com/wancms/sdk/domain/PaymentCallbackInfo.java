/* Stand-in for the wancms channel SDK (com.wancms.sdk): pay result. */
package com.wancms.sdk.domain;

public class PaymentCallbackInfo {
}
