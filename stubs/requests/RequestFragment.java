// Stand-in for Glide's request manager fragment (outside code, not served).
package requests;

public class RequestFragment {
}
