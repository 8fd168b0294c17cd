/* Stand-in for the ChuangChao (com.chuanchao.sdklibrary) channel SDK: role report. */
package com.chuanchao.sdklibrary.callback.model;

public class MVPPlayerBean {
    String serverName, roleName, serverId, uId;

    public void setServerName(String v) { serverName = v; }

    public void setRoleName(String v) { roleName = v; }

    public void setServerId(String v) { serverId = v; }

    public void setuId(String v) { uId = v; }
}
