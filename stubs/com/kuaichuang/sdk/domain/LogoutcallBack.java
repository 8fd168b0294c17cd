/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): a logout result.
 */
package com.kuaichuang.sdk.domain;

public class LogoutcallBack {
}
