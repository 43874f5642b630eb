package app.ui;

import java.util.List;
import java.util.function.IntPredicate;

/** Keeps the indices whose element is not null. */
public final class ListIndexFilter implements IntPredicate {
    public final List list;

    public ListIndexFilter(List list, int kind) {
        this.list = list;
    }

    @Override
    public boolean test(int i) {
        // An index outside the list throws; stored nulls are dropped.
        return list.get(i) != null;
    }
}
