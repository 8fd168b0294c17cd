/*
 * Holds one permission name; it is read-only and null until the field is populated.
 */
package com.lanritra.basicprj.bean;

/**
 * 权限列表文件中的一项
 */
public class PermissionBean {
    private String permission;

    public String getPermission() {
        return permission;
    }
}
