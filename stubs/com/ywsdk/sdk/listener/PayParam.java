/*
 * Stand-in for the YiWan channel SDK (com.ywsdk.sdk): the order of the game.
 */
package com.ywsdk.sdk.listener;

public class PayParam {
    public String roleId, money, serverid, productName, productDesc, attach, roleName, roleLevel;
}
