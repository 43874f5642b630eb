// Stand-in for the Mobile Ads digest helper (outside code, not served).
package adsutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import support.Util;

public class Digests {
    // Hex digest of the UTF-8 text, or null when the algorithm is not available.
    public static String hash(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                hex[2 * i] = Util.hexChars[(digest[i] >> 4) & 15];
                hex[2 * i + 1] = Util.hexChars[digest[i] & 15];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
