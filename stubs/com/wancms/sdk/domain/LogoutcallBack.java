/* Stand-in for the wancms channel SDK (com.wancms.sdk): logout result. */
package com.wancms.sdk.domain;

public class LogoutcallBack {
}
