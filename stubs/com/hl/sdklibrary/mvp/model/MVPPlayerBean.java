/* Stand-in for the HunLuo (com.hl.sdklibrary) channel SDK: role report. */
package com.hl.sdklibrary.mvp.model;

public class MVPPlayerBean {
    String name, server, id, dengji;

    public void setName(String v) { name = v; }

    public void setServer(String v) { server = v; }

    public void setId(String v) { id = v; }

    public void setDengji(String v) { dengji = v; }
}
