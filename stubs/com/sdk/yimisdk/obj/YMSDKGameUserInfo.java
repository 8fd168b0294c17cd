/* Stand-in for the BenJiangShan (com.sdk.yimisdk) channel SDK: role report. */
package com.sdk.yimisdk.obj;

public class YMSDKGameUserInfo {
    String sid, sname, level, roleid, rolename;

    public void setSid(String v) { sid = v; }

    public void setSname(String v) { sname = v; }

    public void setLevel(String v) { level = v; }

    public void setRoleid(String v) { roleid = v; }

    public void setRolename(String v) { rolename = v; }
}
