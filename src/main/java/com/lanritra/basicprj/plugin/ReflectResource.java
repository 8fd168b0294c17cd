package com.lanritra.basicprj.plugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 通过插件的PluginContext按名称获取布局和控件
 */

public class ReflectResource {
    private static ReflectResource instance;
    // 指向插件资源的Context
    public static PluginContext pluginContext;


    /*
     * Private constructor
     */
    private ReflectResource(PluginContext pcontext) {
        // This writes the shared static field, so every existing instance switches to the newest
        // PluginContext.
        pluginContext = pcontext;
    }

    /**
     * @param context base context---activity或者action(注意:不能是ApplicationContext)
     * @return ReflectResource---持有isHostContext为false的PluginContext
     */
    public static ReflectResource getInstance(Context context) {
        // An application context is rejected with IllegalArgumentException. A PluginContext built
        // on it would outlive any single screen.
        if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("ReflectResource of Context can't be ApplicationContext!!!");
        }
        try {
            //先去判断pluginContext是否已经为null或者之前初始化的上下文跟当现获取到的不同，则去重新创建
            if (instance == null || pluginContext == null
                    || (pluginContext != null && !context.equals(pluginContext.getBaseContext())))
                synchronized (ReflectResource.class) {
                    // A different base context rebuilds everything, including a new
                    // DexClassLoader. Switching back and forth between two activities therefore
                    // rebuilds on every switch.
                    PluginContext pluginContext = new PluginContext(context, false);
                    instance = new ReflectResource(pluginContext);
                }
        } catch (Exception e) {
            //异常的时候重新创建一次
            e.printStackTrace();
            // Creation is tried once more here. If this attempt also throws, the exception reaches
            // the caller.
            synchronized (ReflectResource.class) {
                PluginContext pluginContext = new PluginContext(context, false);
                instance = new ReflectResource(pluginContext);
            }
        }
        return instance;
    }

    // 通过name获取到布局的资源id
    public int getLayoutId(String name) {
        // 通过插件里面的资源对象的getIdentifier方法获取到资源id
        return pluginContext.getResources().getIdentifier(name,
                "layout", pluginContext.getPackageName());
    }

    // 通过name获取到布局文件里面id的资源id
    public int getViewId(String name) {
        // 通过插件里面的资源对象的getIdentifier方法获取到资源id
        return pluginContext.getResources().getIdentifier(name,
                "id", pluginContext.getPackageName());
    }

    // 通过view对象和view的name返回view对象---name其实是id的name
    public View findViewByName(View root, String name) {
        // 通过父容器root对象找到指定的子类对象
        // getIdentifier returns 0 for an unknown name, so callers should be ready for a null view.
        return root.findViewById(getViewId(name));
    }

    // 加载指定名称的布局文件
    public View inflateLayout(String name) {
        // 通过插件的Context获取LayoutInflater
        LayoutInflater layoutInflater = (LayoutInflater) pluginContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 1. 获取到Layout的id // 2. 加载Layout
        // Inflating with a null parent drops the root element's layout_ attributes. An unknown
        // layout name gives id 0, and getLayout(0) throws Resources.NotFoundException.
        return layoutInflater.inflate(pluginContext.getResources()
                .getLayout(getLayoutId(name)), null);
    }
}
