/*
 * Hashes a string's UTF-8 bytes with MD5 and writes each digest byte as two hex digits.
 */
package com.peltanor.integrate_android.util;

import java.security.MessageDigest;

/**
 * 加密工具
 */
public class CryptUtil {

    /**
     * MD5 摘要，返回 32 位小写十六进制
     */
    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff gives the unsigned byte value, so -1 prints as ff and 10 prints as
            // 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
