/*
 * Stand-in for the com.huosdk.gamesdk channel SDK (SdkImplFeiYu family), not the real SDK:
 * the role the game reports (event 1 login, 2 create, 3 upgrade, 4 leave, 5 pay).
 */
package com.huosdk.gamesdk.model;

public class RoleInfo {
    public String role_id, role_name, server_id, server_name, scene, axis, last_operation;
    public int role_level, role_vip, event;

    public void setRole_id(String v) { role_id = v; }
    public void setRole_name(String v) { role_name = v; }
    public void setRole_level(int v) { role_level = v; }
    public void setRole_vip(int v) { role_vip = v; }
    public void setServer_id(String v) { server_id = v; }
    public void setServer_name(String v) { server_name = v; }
    public void setEvent(int v) { event = v; }
    public void setScene(String v) { scene = v; }
    public void setAxis(String v) { axis = v; }
    public void setLast_operation(String v) { last_operation = v; }
}
