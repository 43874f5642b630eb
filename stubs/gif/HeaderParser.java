// Stand-in for Glide's GifHeaderParser (outside code, not served).
package gif;

import java.nio.ByteBuffer;

public class HeaderParser {
    public ByteBuffer rawData;
    public Object header;
}
