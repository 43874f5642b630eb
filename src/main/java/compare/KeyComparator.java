package compare;

import java.math.BigInteger;
import java.util.Comparator;

/** Kind 1 orders keys by the number in them ("all2" before "all10"), then by text; others by text. */
public final class KeyComparator implements Comparator<String> {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String a, String b) {
        // All digits are joined, so "a1b2" reads as 12; BigInteger takes digit runs too long for a
        // long.
        String numberA = a.replaceAll("\\D", ""), numberB = b.replaceAll("\\D", "");
        // Equal numbers, or a key without digits, fall back to plain text order.
        if (kind == 1 && !numberA.isEmpty() && !numberB.isEmpty() && !numberA.equals(numberB)) {
            return new BigInteger(numberA).compareTo(new BigInteger(numberB));
        }
        return a.compareTo(b);
    }
}
