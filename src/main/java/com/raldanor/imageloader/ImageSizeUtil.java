/*
 * Computes the target width and height for an ImageView and turns them into a BitmapFactory sample
 * size, so decoded images are no larger than needed.
 */
package com.raldanor.imageloader;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageSizeUtil {
    /**
     * Plain mutable holder for the width and height in pixels.
     */
    public static class ImageSize {
        public int width;
        public int height;
    }

    /**
     * 按 View 的实际大小、布局参数、最大尺寸、屏幕大小的顺序取要显示的宽高
     */
    public static ImageSize getImageViewSize(ImageView imageView) {
        // Each dimension is resolved on its own, so width and height may come from different
        // fallback sources.
        ImageSize imageSize = new ImageSize();
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        int width = imageView.getWidth();
        // Layout parameters can hold MATCH_PARENT (-1) or WRAP_CONTENT (-2); these count as
        // non-positive and fall through to the next source.
        if (width <= 0 && lp != null) width = lp.width;
        if (width <= 0) width = imageView.getMaxWidth();
        // Integer.MAX_VALUE is ImageView's default for an unset max size. For example, a view that
        // is not yet laid out, with width WRAP_CONTENT and no max width, ends up using the screen
        // width.
        if (width <= 0 || width == Integer.MAX_VALUE) width = metrics.widthPixels;

        int height = imageView.getHeight();
        if (height <= 0 && lp != null) height = lp.height;
        if (height <= 0) height = imageView.getMaxHeight();
        if (height <= 0 || height == Integer.MAX_VALUE) height = metrics.heightPixels;

        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    /**
     * 图片宽高都大于要求的宽高时, 取两边缩放比中较大的一个(至少为 1)
     */
    public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Expects options to be filled by a bounds-only decode, so outWidth and outHeight hold the
        // image's real size.
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // If either image side already fits, or a requested size is zero or negative, the sample
        // size stays at 1 and no scaling happens.
        if (reqWidth > 0 && reqHeight > 0 && width > reqWidth && height > reqHeight) {
            int widthRatio = Math.round(width * 1.0f / reqWidth);
            int heightRatio = Math.round(height * 1.0f / reqHeight);
            // The larger ratio is chosen so both sides end up near or below the target. For
            // example, 2000x1000 into 500x400 gives round(4.0)=4 and round(2.5)=3, so 4 is
            // returned.
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }
}
