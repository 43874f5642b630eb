package format.signature;

import model.Constant;
import model.Value;

/**
 * The static block runs once, on first use of this class.
 */
public final class Defaults {
    public Value value;

    // Reads the default constant during class initialization.
    static {
        Constant defaultValue = Constant.DEFAULT;
    }
}
