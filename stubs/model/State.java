// Stand-in for a PDF library's state type (outside code, not served).
package model;

public final class State {
}
