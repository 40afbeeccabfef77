package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain oval shape.
 */
public class j50 extends z40 {
    public j50() {
        super(OVAL);
    }
}
