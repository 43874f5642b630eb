// Stand-in for a PDF library's string-to-bytes helper (ISO-8859-1) (outside code, not served).
package util;

import java.nio.charset.StandardCharsets;

public final class Bytes {
    public static byte[] fromString(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
