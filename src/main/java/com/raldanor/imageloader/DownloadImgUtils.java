/*
 * Downloads images over HttpURLConnection either into a file or into a Bitmap scaled down to an
 * ImageView's display size. Both paths share open(), which fails on any non-200 status, and
 * copy(); errors are logged and turned into a false or null result instead of being thrown. Each
 * call closes its own streams and disconnects, and the caller's thread blocks for the transfer.
 */
package com.raldanor.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImgUtils {
    private static final String TAG = "DownloadImgUtils";

    /**
     * 下载图片到文件; 失败时删除未完成的文件
     */
    public static boolean downloadImgByUrl(String urlStr, File file) {
        // Writes straight into the given file, which FileOutputStream creates or truncates; a
        // parent directory that does not exist fails the call.
        HttpURLConnection conn = null;
        try {
            conn = open(urlStr);
            try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(file)) {
                copy(is, os);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download " + urlStr + " failed: " + e);
            // Runs even when the failure came before the file was opened, in which case it may
            // delete an older copy of that file.
            file.delete();
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * 下载图片到内存, 按 ImageView 的大小压缩
     */
    public static Bitmap downloadImgByUrl(String urlStr, ImageView imageview) {
        // The whole response is buffered in memory because the bytes are decoded twice: once for
        // the bounds and once for the pixels.
        HttpURLConnection conn = null;
        try {
            conn = open(urlStr);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream is = conn.getInputStream()) {
                copy(is, bytes);
            }
            byte[] data = bytes.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            ImageSizeUtil.ImageSize size = ImageSizeUtil.getImageViewSize(imageview);
            // Scales down by the ratio of the image size to the view size. The decoder rounds the
            // value down to a power of two.
            options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options, size.width, size.height);
            options.inJustDecodeBounds = false;
            // Returns null if the bytes are not a decodable image, the same result as a network
            // failure.
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            Log.e(TAG, "download " + urlStr + " failed: " + e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Calling getResponseCode here forces the connect and the request, so callers receive a
     * connection whose status is already 200.
     */
    private static HttpURLConnection open(String urlStr) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode());
        }
        return conn;
    }

    private static void copy(InputStream is, OutputStream os) throws Exception {
        byte[] buf = new byte[8192];
        int len;
        // Reads until end of stream (-1), so a read that returns 0 bytes does not end the copy
        // early.
        while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
        }
    }
}
