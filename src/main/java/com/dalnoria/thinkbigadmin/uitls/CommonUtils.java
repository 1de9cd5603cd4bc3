/*
 * Provides a SHA-1 helper that returns the digest of a string's UTF-8 bytes as lowercase
 * hexadecimal.
 */
package com.dalnoria.thinkbigadmin.uitls;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes, for example "abc" gives
     * "a9993e364706816aba3e25717850c26c9cd0d89d".
     */
    public static String SHA1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a signed byte into 0 to 255, so each byte prints as two digits;
                // for example, -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
