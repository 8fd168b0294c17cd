/*
 * Holds process-wide resource-loading settings in a lazily created instance.
 */
package com.raldanor.resloader;

/**
 * 资源加载设置: 是否以插件的包名运行(插件的文件路径不含宿主包名)
 */
public class ResSetting {
    private static ResSetting mInstance;
    private boolean pluginPackageName = false;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ResSetting getInstance() {
        if (mInstance == null) {
            mInstance = new ResSetting();
        }
        return mInstance;
    }

    public boolean isPluginPackageName() {
        return pluginPackageName;
    }
}
