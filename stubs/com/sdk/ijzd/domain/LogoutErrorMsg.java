/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): a logout error.
 */
package com.sdk.ijzd.domain;

public class LogoutErrorMsg {
}
