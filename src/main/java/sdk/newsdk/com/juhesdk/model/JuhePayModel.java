/*
 * Holds a payment request as text behind plain getters and setters, with no checks on the stored
 * values.
 */
package sdk.newsdk.com.juhesdk.model;

/**
 * 支付参数: money is the text of yuan, e.g. "6" or "0.29"
 */
public class JuhePayModel {
    private String uid;
    private String other;
    /**
     * Money is decimal yuan as text, while PayModel.amount counts cents as an int, so "6" is the
     * same sum as 600 and "0.29" the same as 29.
     */
    private String money;
    private String goodid;
    private String goodname;
    private String roleid;
    private String rolename;
    private String curcode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Converting to cents means scaling by 100. A double parse of "0.29" times 100 gives
     * 28.999..., which an int cast cuts to 28.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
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

    public String getCurcode() {
        return curcode;
    }

    public void setCurcode(String curcode) {
        this.curcode = curcode;
    }
}
