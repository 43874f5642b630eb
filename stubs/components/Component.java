// Stand-in for the Firebase components' component description (outside code, not served).
package components;

public final class Component {
    public final Factory factory;

    public Component(Factory factory) {
        this.factory = factory;
    }
}
