/*
 * Stand-in for the OUniApi sign-in and billing SDK (com.dranolix.gamesdk): an order to pay.
 */
package com.dranolix.gamesdk.model.params;

public class OUniPayParams {
    public String username;
    public String gameServerId;
    public String gameServerName;
    public int amount;
    public String rolename;
    public String rolenid;
    public String orderid;
    public String productname;
    public String productDesc;
    public String orderTime;
    public String extra;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setRolenid(String rolenid) {
        this.rolenid = rolenid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
