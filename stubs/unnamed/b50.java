package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain oval shape.
 */
public class b50 extends z40 {
    public b50() {
        super(OVAL);
    }
}
