/* Stand-in for the ChuangChao (com.chuanchao.sdklibrary) channel SDK: the signed-in account. */
package com.chuanchao.sdklibrary.callback.model;

public class SdkLoginResult {
    private final String uid;
    private final String name;

    public SdkLoginResult(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SdkLoginResult{uid=" + uid + ", name=" + name + "}";
    }
}
