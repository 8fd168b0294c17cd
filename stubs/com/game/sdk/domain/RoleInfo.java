/*
 * Stand-in for the com.game.sdk channel SDK (SdkImpl9Wan), not the real SDK:
 * the role the game reports.
 */
package com.game.sdk.domain;

public class RoleInfo {
    public String role_id, role_name, server_id, server_name, rolelevel_ctime, rolelevel_mtime, party_name;
    public int role_level, role_vip;
    public float role_balence;

    public void setRole_id(String v) { role_id = v; }
    public void setRole_name(String v) { role_name = v; }
    public void setServer_id(String v) { server_id = v; }
    public void setServer_name(String v) { server_name = v; }
    public void setRole_level(int v) { role_level = v; }
    public void setRole_vip(int v) { role_vip = v; }
    public void setRole_balence(float v) { role_balence = v; }
    public void setRolelevel_ctime(String v) { rolelevel_ctime = v; }
    public void setRolelevel_mtime(String v) { rolelevel_mtime = v; }
    public void setParty_name(String v) { party_name = v; }
}
