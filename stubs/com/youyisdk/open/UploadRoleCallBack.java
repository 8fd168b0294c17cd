/* Stand-in for the youyi channel SDK (com.youyisdk.open): role report listener. */
package com.youyisdk.open;

public interface UploadRoleCallBack {
    void onUploadComplete(String returnCode);
}
