/* Stand-in for the BenJiangShan (com.sdk.yimisdk) channel SDK: order to pay. */
package com.sdk.yimisdk.obj;

public class YMSDK_PayOrder {
    String amount, cp_order_id, pid, pname, pdesc, ext, callbackinfo, callbackurl;
    String roleid, level, rolename, gold, sname, sid;

    public void setAmount(String v) { amount = v; }

    public void setCp_order_id(String v) { cp_order_id = v; }

    public void setPid(String v) { pid = v; }

    public void setPname(String v) { pname = v; }

    public void setPdesc(String v) { pdesc = v; }

    public void setExt(String v) { ext = v; }

    public void setCallbackinfo(String v) { callbackinfo = v; }

    public void setCallbackurl(String v) { callbackurl = v; }

    public void setRoleid(String v) { roleid = v; }

    public void setLevel(String v) { level = v; }

    public void setRolename(String v) { rolename = v; }

    public void setGold(String v) { gold = v; }

    public void setSname(String v) { sname = v; }

    public void setSid(String v) { sid = v; }

    @Override
    public String toString() {
        return cp_order_id + " " + amount + " " + pid + " " + sid;
    }
}
