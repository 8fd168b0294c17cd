/*
 * Plain holder for seven string settings with getters and setters. Four of the getters turn null
 * into an empty string, while url, pid and gid are returned exactly as stored.
 */
package org.talvedor.sdk.base.model;

public class ConfigBean {
    public String url;
    public String pid;
    public String gid;
    public String sid;
    public String uid;
    public String uname;
    public String gsid;

    /**
     * url, pid and gid have no null fallback and return null until they are set.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getSid() {
        return sid == null ? "" : sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname == null ? "" : uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getGsid() {
        return gsid==null?"":gsid;
    }

    public void setGsid(String gsid) {
        this.gsid = gsid;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters. For example, an unset sid
        // reads as "" from getSid but prints here as sid='null'.
        return "JuheConfigBean{" +
                "url='" + url + '\'' +
                ", pid='" + pid + '\'' +
                ", gid='" + gid + '\'' +
                ", sid='" + sid + '\'' +
                ", uid='" + uid + '\'' +
                ", uname='" + uname + '\'' +
                ", gsid='" + gsid + '\'' +
                '}';
    }
}
