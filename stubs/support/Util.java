// Stand-in for Glide's Util (outside code, not served).
package support;

public class Util {
    public static final char[] hexChars = "0123456789abcdef".toCharArray();
}
