/*
 * Stand-in for the TianYu channel SDK (com.tygrm.sdk): a pay result.
 */
package com.tygrm.sdk.bean;

public class TYRPayBean {
    public final String cporder_sn;

    public TYRPayBean(String cporder_sn) {
        this.cporder_sn = cporder_sn;
    }
}
