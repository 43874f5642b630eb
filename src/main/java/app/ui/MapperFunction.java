/*
 * Raw Function whose mode picks the mapping: mode 0 splits a String at each '$', and any other
 * mode casts to Integer.
 */
package app.ui;

import java.util.function.Function;

public final class MapperFunction implements Function {
    public final int mode;

    public MapperFunction(int i) {
        mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                // The class "[$]" matches a literal dollar sign. For example, "a$b" gives ["a",
                // "b"].
                return ((String) obj).split("[$]");
            default:
                return (Integer) obj;
        }
    }
}
