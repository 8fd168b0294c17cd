/*
 * Holds a login result's uid, uname and token behind plain getters and setters: the same three
 * values LoginBackModel keeps as public fields. Values that were never set read as null.
 */
package sdk.newsdk.com.juhesdk.model;

/**
 * 登录结果: the poly account
 */
public class JuheLoginback {
    private String uid;
    private String uname;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
