/*
 * Mutable holder with public fields; ValueComparator orders instances by index.
 */
package unnamed;

/** One weighted sample of a PercentileTracker: its sequence number, weight and value. */
public final class SizeInfo {
    /** Sequence number: the order in which samples were added. */
    public int index;
    public int weight;
    public float value;
}
