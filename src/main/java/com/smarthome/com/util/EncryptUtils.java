/*
 * Hashes the text's UTF-8 bytes with MessageDigest and writes the 16-byte digest out as 32 hex
 * characters.
 */
package com.smarthome.com.util;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords leave the phone only as this digest: the lowercase MD5 hex of the UTF-8 text, the same
 * for the same input, so the server can store it and compare.
 */
public class EncryptUtils {

    public static String encrypt(String text, Context context) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255 and %02x pads to two digits, so a byte of 10 becomes "0a"
                // and every byte adds exactly two characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected; the exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
