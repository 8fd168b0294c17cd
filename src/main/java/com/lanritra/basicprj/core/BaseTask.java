/*
 * Keeps the Context given at construction for subclasses to use.
 */
package com.lanritra.basicprj.core;

import android.content.Context;

/**
 * 请求任务基类
 */
public class BaseTask {
    protected Context context;

    public BaseTask(Context context) {
        this.context = context;
    }
}
