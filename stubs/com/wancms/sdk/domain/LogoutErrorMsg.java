/* Stand-in for the wancms channel SDK (com.wancms.sdk): logout failure. */
package com.wancms.sdk.domain;

public class LogoutErrorMsg {
}
