// Stand-in for a dependency-injection factory's argument holder (outside code, not served).
package factory;

public class ComponentArgs {
    public Object first, second, third, fourth, fifth, sixth, seventh;
}
