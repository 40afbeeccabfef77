package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain rectangle shape.
 */
public class e50 extends z40 {
    public e50() {
        super(RECTANGLE);
    }
}
