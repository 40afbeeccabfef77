package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain ring shape.
 */
public class l50 extends z40 {
    public l50() {
        super(RING);
    }
}
