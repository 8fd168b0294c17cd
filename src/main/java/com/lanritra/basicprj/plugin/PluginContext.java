/*
 * Wraps a context so that, when it is built with isHostContext false, class loading, assets,
 * resources, the package name, the layout inflater and the theme come from a plugin file instead
 * of the host. The constructor loads that file from the app's files directory with a
 * DexClassLoader and builds an AssetManager and Resources over it. The overridden getters then
 * return these objects and fall back to the wrapped context when one is missing. With
 * isHostContext true, every getter defers to the wrapped context.
 */
package com.lanritra.basicprj.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.os.Build;
import android.view.LayoutInflater;

import com.lanritra.basicprj.common.PluginConfig;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 加载插件dex及其资源的Context，isHostContext为true时直接使用宿主的值
 */
public class PluginContext extends ContextWrapper {

    private boolean isHostContext = true;

    /**
     * The fields declared after this constructor still keep the values assigned here. classLoader,
     * assets and resources have no initializers, and Java runs field initializers before the
     * constructor body in any case.
     */
    public PluginContext(Context context, boolean isHostContext) {
        super(context);
        this.isHostContext = isHostContext;
        //如果isHostContext为false才去初始化
        if (!this.isHostContext) {
            String dexFilePath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                    + File.separator + PluginConfig.pluginFileName;
            // The files directory also serves as the optimized-output directory, and no native
            // library path is given. The host class loader is the parent, so classes the plugin
            // does not contain are resolved from the host.
            classLoader = new DexClassLoader(
                    dexFilePath, //apk_path
                    context.getApplicationContext().getFilesDir().getAbsolutePath(),  // 解压路径
                    null,//lib_path
                    context.getClassLoader());//父容器

            try {
                // addAssetPath is reached by reflection. If the call fails, the error is only
                // printed, and the Resources below are built over whatever assets holds.
                assets = AssetManager.class.newInstance();
                //执行addAssetPath
                Method addAssetPathMethod = assets.getClass().getMethod("addAssetPath", String.class);
                addAssetPathMethod.invoke(assets, dexFilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Resources superRes = context.getApplicationContext().getResources();
            // Reusing the host's display metrics and configuration makes plugin resources resolve
            // for the same screen density and locale.
            resources = new Resources(assets, superRes.getDisplayMetrics(), superRes.getConfiguration());
        }
    }

    public DexClassLoader classLoader;
    private AssetManager assets;
    private Resources resources;
    private Theme theme;

    public AssetManager getAssets() {
        if (!isHostContext) {
            return assets != null ? assets : super.getAssets();
        }
        return super.getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        if (!isHostContext) {
            return classLoader != null ? classLoader : super.getClassLoader();
        }
        return super.getClassLoader();
    }

    /**
     * 在插件中要获取包名时，返回插件的包名
     */
    @Override
    public String getPackageName() {
        if (!isHostContext) {
            // ReflectResource passes this package name to getIdentifier, so resource lookups by
            // name search under the plugin package.
            return PluginConfig.pluginPackageName;
        }
        return super.getPackageName();
    }

    @Override
    public Resources getResources() {
        if (!isHostContext) {
            return resources != null ? resources : super.getResources();
        }
        return super.getResources();
    }

    @Override
    public Object getSystemService(String name) {
        if (!isHostContext) {
            try {
                // Only the layout inflater is replaced. If any reflective step fails, the error is
                // printed and the host's service is returned instead.
                if (name.equals(Context.LAYOUT_INFLATER_SERVICE)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //Android 10 应该使用 LayoutInflater.from(context)
                        return LayoutInflater.from(getBaseContext()).cloneInContext(this);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6-9
                        Class<?> clazz = Class.forName("com.android.internal.policy.PhoneLayoutInflater");
                        Constructor<?> constructor = clazz.getConstructor(Context.class);
                        return (LayoutInflater) constructor.newInstance(this);
                    } else {
                        Class<?> clazz = Class.forName("com.android.internal.policy.PolicyManager");
                        Method method = clazz.getMethod("makeNewLayoutInflater", Context.class);
                        return (LayoutInflater) method.invoke(null, this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getSystemService(name);
    }

    @Override
    public Theme getTheme() {
        if (!isHostContext) {
            // A new Theme is created on every call and copies the wrapped context's theme
            // attributes, so callers get a fresh object each time.
            theme = getResources().newTheme();
            Theme baseTheme = getBaseContext().getTheme();
            if (baseTheme != null) {
                theme.setTo(baseTheme);
            }
        } else {
            return super.getTheme();
        }

        return theme != null ? theme : super.getTheme();
    }
}
