/*
 * Holds initialization data as public fields: the two ids as text, and a string map that keeps its
 * entries in insertion order.
 */
package org.talvedor.sdk.base.model;

import java.util.LinkedHashMap;

/**
 * 初始化参数: the poly ids from the game and the channel parameters (down_parm) from the server.
 */
public class InitModel {
    public String xy_pid;
    public String xy_gid;
    /** the channel's parameters, as the server's init answer gives them */
    public LinkedHashMap<String, String> initMaps;
}
