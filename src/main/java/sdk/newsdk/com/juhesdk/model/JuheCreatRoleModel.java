/*
 * Holds a role's data behind plain getters and setters. All fields are text except level, which is
 * an int, and nothing is set until a setter runs.
 */
package sdk.newsdk.com.juhesdk.model;

/**
 * 角色参数
 */
public class JuheCreatRoleModel {
    private String uid;
    private String sid;
    private String sname;
    private String roleid;
    private String rolename;
    /**
     * level is the only int here, whereas RoleModel keeps roleLevel as text, so moving the value
     * between the two needs a parse one way and String.valueOf the other.
     */
    private int level;
    private String roleData;
    private String createTime;
    private String conversion;
    private String fighting;
    private String experience;
    private String sex;
    private String coins;
    private String professional;

    public String getUid() {
        return uid;
    }

    /**
     * The setters store whatever they are given without checks, so null, empty text or a negative
     * level pass through unchanged.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    /**
     * Returns 0 when setLevel was never called, because 0 is the int default, and that cannot be
     * told apart from a real level 0.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRoleData() {
        return roleData;
    }

    public void setRoleData(String roleData) {
        this.roleData = roleData;
    }

    /**
     * createTime is kept as text, and no format is checked or parsed here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getConversion() {
        return conversion;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public String getFighting() {
        return fighting;
    }

    public void setFighting(String fighting) {
        this.fighting = fighting;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }
}
