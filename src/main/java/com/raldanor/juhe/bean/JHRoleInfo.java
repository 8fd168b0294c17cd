/*
 * Carries a role's identity, level and server for a role report, as plain fields with getters and
 * setters. submitType selects the kind of report and roleLevel is an int; neither is
 * range-checked, and both default to 0 when unset.
 */
package com.raldanor.juhe.bean;

/**
 * 游戏角色信息, submitType 见 RoleInfoBean.TYPE_*
 */
public class JHRoleInfo {
    private int submitType;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serviceId;
    private String serviceName;

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
