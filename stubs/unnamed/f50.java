package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain oval shape.
 */
public class f50 extends z40 {
    public f50() {
        super(OVAL);
    }
}
