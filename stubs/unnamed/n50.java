package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain oval shape.
 */
public class n50 extends z40 {
    public n50() {
        super(OVAL);
    }
}
