/*
 * Stand-in for the XiaoZhi channel SDK (com.sdk.ijzd): a logout result.
 */
package com.sdk.ijzd.domain;

public class LogoutcallBack {
}
