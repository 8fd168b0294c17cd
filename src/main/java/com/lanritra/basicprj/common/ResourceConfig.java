/*
 * Names the resource package and the log locations as relative paths. RESOURCE_FILE equals the
 * last segment of RESOURCE_ASSET, so the copy keeps its asset name.
 */
package com.lanritra.basicprj.common;

/**
 * 资源包与日志路径
 */
public class ResourceConfig {
    public static final String ROOT_DIR = "ylcsdk";
    public static final String LOG_DIR = "log";
    /** assets 中的资源包 */
    public static final String RESOURCE_ASSET = "ylcsdk_res/ylcsdk_resource.apk";
    /** 复制到 files 目录下的文件名, 也是 PluginContext 加载的插件文件 */
    public static final String RESOURCE_FILE = "ylcsdk_resource.apk";
}
