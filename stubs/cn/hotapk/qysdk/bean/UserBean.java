/*
 * Stand-in for the XinDong channel SDK (cn.hotapk.qysdk): the signed-in account.
 */
package cn.hotapk.qysdk.bean;

public class UserBean {
    private final String uID;
    private final String userName;
    private final String userToken;

    public UserBean(String uID, String userName, String userToken) {
        this.uID = uID;
        this.userName = userName;
        this.userToken = userToken;
    }

    public String getuID() {
        return uID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }
}
