package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain rectangle shape.
 */
public class p50 extends z40 {
    public p50() {
        super(RECTANGLE);
    }
}
