/*
 * Stand-in for the KuaiChuang channel SDK (com.kuaichuang.sdk): the signed-in account.
 */
package com.kuaichuang.sdk.domain;

public class LogincallBack {
    public String sign;
    public long logintime;
    public String username;
}
