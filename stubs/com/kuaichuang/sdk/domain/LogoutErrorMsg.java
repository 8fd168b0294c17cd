/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): a logout error.
 */
package com.kuaichuang.sdk.domain;

public class LogoutErrorMsg {
}
