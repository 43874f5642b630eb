/*
 * Holds one model State in a public mutable field, without accessors.
 */
package format.signature;

import model.State;

public final class ConfigHolder {
    public State state;
}
