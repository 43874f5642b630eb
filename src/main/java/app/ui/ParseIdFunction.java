/*
 * Returns the integer before the first underscore, for example 12 for "12_intro". Non-numeric text
 * throws NumberFormatException.
 */
package app.ui;

import java.util.function.ToIntFunction;

public final class ParseIdFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object arg) {
        return Integer.parseInt(((String) arg).split("_")[0]);
    }

}
