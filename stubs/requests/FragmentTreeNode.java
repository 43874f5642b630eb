// Stand-in for Glide's RequestManagerTreeNode interface (outside code, not served).
package requests;

public interface FragmentTreeNode {
}
