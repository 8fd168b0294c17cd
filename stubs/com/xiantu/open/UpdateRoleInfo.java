/* Stand-in for the 3011 (com.xiantu.open) channel SDK: role report. */
package com.xiantu.open;

public class UpdateRoleInfo {
    String serverid, servername, roleid, rolename, rolelevel, roleviplevel, rolegold, rolediamond;
    String roleprofession, reincarnationlevel, combat, extend;

    public void setServerid(String v) { serverid = v; }

    public void setServername(String v) { servername = v; }

    public void setRoleid(String v) { roleid = v; }

    public void setRolename(String v) { rolename = v; }

    public void setRolelevel(String v) { rolelevel = v; }

    public void setRoleviplevel(String v) { roleviplevel = v; }

    public void setRolegold(String v) { rolegold = v; }

    public void setRolediamond(String v) { rolediamond = v; }

    public void setRoleprofession(String v) { roleprofession = v; }

    public void setReincarnationlevel(String v) { reincarnationlevel = v; }

    public void setCombat(String v) { combat = v; }

    public void setExtend(String v) { extend = v; }
}
