package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain rectangle shape.
 */
public class o50 extends z40 {
    public o50() {
        super(RECTANGLE);
    }
}
