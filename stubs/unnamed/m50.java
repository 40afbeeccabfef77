package unnamed;

/**
 * Stand-in for one of Android-SpinKit's loading styles (not served here): a plain oval shape.
 */
public class m50 extends z40 {
    public m50() {
        super(OVAL);
    }
}
