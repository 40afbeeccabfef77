package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain rectangle shape.
 */
public class d50 extends z40 {
    public d50() {
        super(RECTANGLE);
    }
}
