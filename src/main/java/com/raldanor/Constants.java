/*
 * Holds shared string constants.
 */
package com.raldanor;

public class Constants {
    /** 图片缓存目录名(ImageLoader 的磁盘缓存) */
    public static final String LOG_PIC_PATH = "raldanor_pic";
}
