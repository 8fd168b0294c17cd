/*
 * Stand-in for the OUniApi sign-in and billing SDK (com.dranolix.gamesdk): a role report (submit
 * type 1 to 4 tells the event).
 */
package com.dranolix.gamesdk.model.params;

public class OUniRoleInfo {
    public int submitType;
    public String serviceId;
    public String serviceName;
    public String rolename;
    public String roleId;
    public int roleLevel;

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }
}
