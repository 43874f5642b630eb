// Stand-in for the transport runtime's event priority (outside code, not served).
package priorities;

public enum Priority { DEFAULT, VERY_LOW, HIGHEST }
