/*
 * Carries one report about a game role: the kind of event, the server, the role's identity, level
 * and balance, and two Long time values. The event kind is an Integer matched against the TYPE_
 * constants, from 0 (default) through 4 (exit). Because the fields use boxed types, every value
 * except the balance stays null until it is set, and the balance starts at 0.
 */
package com.lanritra.basicprj.bean;

/**
 * Description:角色数据
 */

public class RoleInfoBean {

    // 数据类型，0未知，1为创建角色，2为进入游戏，3为角色升级，4为退出
    private Integer role_type;
    /**
     * setRole_type does not check its argument against these five constants, so values outside 0
     * to 4 are stored as given.
     */
    public static final int TYPE_DEFAULT = 0; // 0默认数
    public static final int TYPE_CREATE_ROLE = 1; // 1为创建角色
    public static final int TYPE_ENTER_GAME = 2; // 2为进入游戏
    public static final int TYPE_LEVEL_UP = 3; // 3为角色升级
    public static final int TYPE_EXIT_GAME = 4; // 4为退出

    private String server_id;
    private String server_name;
    // 角色ID
    private String role_id;
    private String role_name;
    private String role_sex;
    // 角色等级
    private Integer role_level;
    // 角色等级名
    private String role_level_name;
    private String role_type_hint = "数据类型，0未知，1为创建角色，2为" +
            "进入游戏，3为角色升级，4为退出";
    // 角色余额
    private Float role_balence = 0f;
    private Long rolelevel_ctime;
    private Long rolelevel_mtime;


    /**
     * Returns 0 until setRole_balence is called, but a call to setRole_balence(null) makes it
     * return null.
     */
    public Float getRole_balence() {
        return role_balence;
    }

    public String getRole_id() {
        return role_id;
    }

    /**
     * Returns null when no level has been set, and unboxing that null to int throws
     * NullPointerException.
     */
    public Integer getRole_level() {
        return role_level;
    }

    public String getRole_level_name() {
        return role_level_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRole_sex() {
        return role_sex;
    }

    /**
     * Returns null before setRole_type is called. Compare the result with the TYPE_ constants only
     * after a null check, because unboxing null throws.
     */
    public Integer getRole_type() {
        return role_type;
    }

    public Long getRolelevel_ctime() {
        return rolelevel_ctime;
    }

    public Long getRolelevel_mtime() {
        return rolelevel_mtime;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setRole_balence(Float role_balence) {
        this.role_balence = role_balence;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_level(Integer role_level) {
        this.role_level = role_level;
    }

    public void setRole_level_name(String role_level_name) {
        this.role_level_name = role_level_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_sex(String role_sex) {
        this.role_sex = role_sex;
    }

    public void setRole_type(Integer role_type) {
        this.role_type = role_type;
    }

    public void setRolelevel_ctime(Long rolelevel_ctime) {
        this.rolelevel_ctime = rolelevel_ctime;
    }

    public void setRolelevel_mtime(Long rolelevel_mtime) {
        this.rolelevel_mtime = rolelevel_mtime;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    @Override
    public String toString() {
        // Null fields print as "null". The String fields appear in single quotes and the numeric
        // fields do not.
        return "RoleInfoBean{" +
                "role_type=" + role_type +
                ", server_id='" + server_id + '\'' +
                ", server_name='" + server_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", role_sex='" + role_sex + '\'' +
                ", role_level=" + role_level +
                ", role_level_name='" + role_level_name + '\'' +
                ", role_balence=" + role_balence +
                ", rolelevel_ctime=" + rolelevel_ctime +
                ", rolelevel_mtime=" + rolelevel_mtime +
                '}';
    }

}
