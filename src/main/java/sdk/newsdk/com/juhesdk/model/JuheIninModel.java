/*
 * Holds the two initialization ids as text behind getters and setters: the same pair that
 * InitModel keeps in public fields.
 */
package sdk.newsdk.com.juhesdk.model;

/**
 * 初始化参数
 */
public class JuheIninModel {
    private String xy_pid;
    private String xy_gid;

    public String getXy_pid() {
        return xy_pid;
    }

    public void setXy_pid(String xy_pid) {
        this.xy_pid = xy_pid;
    }

    public String getXy_gid() {
        return xy_gid;
    }

    public void setXy_gid(String xy_gid) {
        this.xy_gid = xy_gid;
    }
}
