/* Stand-in for the wancms channel SDK (com.wancms.sdk): pay failure. */
package com.wancms.sdk.domain;

public class PaymentErrorMsg {
}
