// Stand-in for the Firebase "API not available" exception (outside code, not served).
package errors;

public class ProviderException extends Exception {
}
