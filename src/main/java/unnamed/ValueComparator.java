/*
 * Shared stateless comparator that orders SizeInfo by ascending index; Integer.compare avoids the
 * overflow that subtracting indexes could cause.
 */
package unnamed;

import java.util.Comparator;

/** Orders samples oldest first (by sequence number), the order PercentileTracker trims in. */
public final class ValueComparator implements Comparator<SizeInfo> {
    public static final ValueComparator INSTANCE = new ValueComparator();

    @Override
    public int compare(SizeInfo a, SizeInfo b) {
        return Integer.compare(a.index, b.index);
    }
}
