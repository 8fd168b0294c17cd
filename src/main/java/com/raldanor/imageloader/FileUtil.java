/*
 * Deletes files and directory trees using java.io.File.
 */
package com.raldanor.imageloader;

import java.io.File;

public class FileUtil {
    /**
     * 删除目录下的所有文件和子目录
     *
     * @param isDelSelf 是否同时删除该目录本身
     */
    public static boolean delDir(String path, boolean isDelSelf) {
        // Recurses into subdirectories, always deleting each one after emptying it. Failures on
        // children are ignored; the result reflects only the final step.
        File dir = new File(path);
        // listFiles returns null when the path is not a directory or cannot be read, so the loop
        // is skipped in that case.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    delDir(file.getAbsolutePath(), true);
                } else {
                    file.delete();
                }
            }
        }
        // With isDelSelf false the call always reports true. Otherwise it reports whether the
        // now-emptied directory itself was removed.
        return !isDelSelf || dir.delete();
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        // Returns false without deleting anything when the path is a directory or does not exist.
        return file.isFile() && file.delete();
    }
}
