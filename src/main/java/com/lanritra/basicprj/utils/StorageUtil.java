/*
 * Reports whether external storage is mounted for reading and writing; states such as read-only or
 * unmounted return false.
 */
package com.lanritra.basicprj.utils;

import android.os.Environment;

/**
 * 存储状态
 */
public class StorageUtil {
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
