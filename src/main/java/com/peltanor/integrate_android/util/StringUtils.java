/*
 * Encrypts strings to Base64 and decrypts them back with AES in CBC mode, keyed by the MD5 of the
 * key string. Both directions use the same layout of IV followed by ciphertext, so decryptString
 * can only read output from encryptString with the same key string.
 */
package com.peltanor.integrate_android.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串加解密：AES/CBC，密钥为 key 的 MD5，输出 Base64（随机 IV 在密文前 16 字节）
 */
public class StringUtils {

    public static String encryptString(String key, String text) throws Exception {
        byte[] iv = new byte[16];
        // A fresh random IV on each call means the same text and key give different output every
        // time.
        new SecureRandom().nextBytes(iv);
        byte[] encrypted = cipher(key, Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes("UTF-8"));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptString(String key, String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        byte[] iv = new byte[16];
        System.arraycopy(in, 0, iv, 0, iv.length);
        // The ciphertext is read from offset 16 onward. Input shorter than 16 bytes, a different
        // key or damaged padding makes this throw.
        return new String(cipher(key, Cipher.DECRYPT_MODE, iv).doFinal(in, iv.length, in.length - iv.length), "UTF-8");
    }

    private static Cipher cipher(String key, int mode, byte[] iv) throws Exception {
        // MD5 always yields 16 bytes, so the AES key is 128 bits whatever the length of the key
        // string.
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
