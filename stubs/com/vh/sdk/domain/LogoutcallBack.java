/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): a logout result.
 */
package com.vh.sdk.domain;

public class LogoutcallBack {
}
