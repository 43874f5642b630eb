// Stand-in for a PDF library's value type (outside code, not served).
package model;

public final class Value {
}
