/*
 * Builds a static table of three byte sequences, each converted from a string literal by
 * Bytes.fromString.
 */
package format.signature;

import util.Bytes;

public final class FileSignatures {

    public static final byte[][] signatures = new byte[][]{
            Bytes.fromString("\n"),
            Bytes.fromString("%PDF-"),
            Bytes.fromString("\n%\u00e2\u00e3\u00cf\u00d3\n")};
}
