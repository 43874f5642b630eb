// Stand-in for the transport runtime's dropped-event reason (outside code, not served).
package metrics;

public enum EventDropReason { INVALID_PAYLOD }
