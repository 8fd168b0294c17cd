/*
 * Computes MD5 digests as hex strings: lowercase for request text signatures, uppercase for file
 * checksums. Both share one digest factory and one hex encoder.
 */
package com.lanritra.basicprj.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名: 请求的 flag 为 UTF-8 文本的 MD5, 32位小写十六进制
 */
public class SignUtil {

    /**
     * Encodes the text as UTF-8 so non-ASCII characters hash the same on every device. The 16-byte
     * digest becomes 32 hex characters.
     */
    public static String sign(String text) {
        return hex(md5().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** 文件的 MD5, 32位大写十六进制 */
    public static String getFileMd5(File file) throws IOException {
        // Reads the file in 8 KB chunks, so large files are never held in memory; the stream is
        // closed even if a read throws.
        MessageDigest digest = md5();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                digest.update(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        // Same encoder as sign, then upper-cased, so results from the two methods differ in case
        // for equal input bytes.
        return hex(digest.digest()).toUpperCase();
    }

    /**
     * MD5 is required on every Java platform, so the checked exception is rethrown as an unchecked
     * one rather than passed to callers.
     */
    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff stops sign extension, so byte -1 prints as "ff", and %02x keeps a
            // leading zero, so byte 5 prints as "05".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
