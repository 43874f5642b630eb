// Stand-in for a PDF library's constants (outside code, not served).
package model;

public enum Constant { DEFAULT }
