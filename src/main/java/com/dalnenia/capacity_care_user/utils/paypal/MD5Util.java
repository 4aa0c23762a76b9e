/*
 * Hashes text with MD5 and renders the 16-byte digest as 32 lowercase hex characters; md5 and
 * getMD5 fix the charset to UTF-8.
 */
package com.dalnenia.capacity_care_user.utils.paypal;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5（32 位小写十六进制）
 */
public class MD5Util {

    public static String md5(String text) {
        return MD5Encode(text, "UTF-8");
    }

    public static String getMD5(String text) {
        return md5(text);
    }

    public static String MD5Encode(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff makes the byte unsigned, e.g. -1 prints "ff", and %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // A checked failure becomes unchecked, so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
