/*
 * Callback for the result of an image load.
 */
package com.raldanor.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * ImageLoader 的加载结果; 返回 true 表示已自行处理, ImageLoader 不再设置 View
 */
public interface ImageRequestListener {
    /** cachePath: 磁盘缓存文件, 没有时为加载的路径(本地图片); bitmap 可能为 null(非 ImageView) */
    boolean onResourceReady(String cachePath, Bitmap bitmap);

    /**
     * A true return keeps ImageLoader from applying the failure drawable to the view.
     */
    boolean onLoadFailed(Drawable drawable);
}
