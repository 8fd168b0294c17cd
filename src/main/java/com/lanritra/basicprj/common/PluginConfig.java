/*
 * pluginFileName is defined as ResourceConfig.RESOURCE_FILE, so both always name the same file.
 */
package com.lanritra.basicprj.common;

/**
 * 资源插件: files 目录下的文件名与其包名
 */
public class PluginConfig {
    public static final String pluginFileName = ResourceConfig.RESOURCE_FILE;
    public static final String pluginPackageName = "com.lanritra.ylcsdk.res";
}
