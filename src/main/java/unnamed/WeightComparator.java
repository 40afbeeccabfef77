/*
 * Stateless ascending comparator on SizeInfo.value, shared through a single instance.
 */
package unnamed;

import java.util.Comparator;

/** Orders samples by value, the order PercentileTracker accumulates weight in. */
public final class WeightComparator implements Comparator<SizeInfo> {
    public static final WeightComparator INSTANCE = new WeightComparator();

    @Override
    public int compare(SizeInfo a, SizeInfo b) {
        // Float.compare places NaN above every number, so NaN values sort last, and it orders -0f
        // before 0f.
        return Float.compare(a.value, b.value);
    }
}
