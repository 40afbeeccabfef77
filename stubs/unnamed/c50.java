package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain ring shape.
 */
public class c50 extends z40 {
    public c50() {
        super(RING);
    }
}
