/*
 * Reads bundled asset files through the Context's AssetManager. Both methods open the asset with
 * try-with-resources, so the stream is closed on every path out.
 */
package org.talvedor.sdk.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads files from the app's assets.
 */
public class FileUtils {
    /**
     * Existence is tested by opening the asset. Any failure yields false, including a missing
     * file, a null name or a null context.
     */
    public static boolean isFileExists(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** the asset's text (UTF-8), or null when it cannot be read */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1, so the size need not be known in
            // advance; the whole file is held in memory.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are collected keeps a multi-byte character that was
            // split across two chunks intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.e("read asset " + fileName + " failed: " + e);
            return null;
        }
    }
}
