package unnamed;

/** One weighted sample of a PercentileTracker: its sequence number, weight and value. */
public final class SizeInfo {
    /** Sequence number: the order in which samples were added. */
    public int count;
    /** Weight. */
    public int index;
    /** Value. */
    public float ratio;

    public SizeInfo(Object unused) {
    }
}
