/*
 * Stand-in for the TianYu channel SDK (com.tygrm.sdk): a role report.
 */
package com.tygrm.sdk.bean;

public class TYRUploadInfo {
    public String roleid, rolename, rolelevel, zoneid, zonename, balance, vip, partyname, attach;
    public int type;

    public void setRoleid(String v) { roleid = v; }
    public void setRolename(String v) { rolename = v; }
    public void setRolelevel(String v) { rolelevel = v; }
    public void setZoneid(String v) { zoneid = v; }
    public void setZonename(String v) { zonename = v; }
    public void setBalance(String v) { balance = v; }
    public void setVip(String v) { vip = v; }
    public void setPartyname(String v) { partyname = v; }
    public void setAttach(String v) { attach = v; }
    public void setType(int v) { type = v; }
}
