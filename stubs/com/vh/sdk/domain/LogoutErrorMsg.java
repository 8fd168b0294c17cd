/*
 * Stand-in for the WeiHu channel SDK (com.vh.sdk): a logout error.
 */
package com.vh.sdk.domain;

public class LogoutErrorMsg {
}
