package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for Android-SpinKit's Sprite (not served here), the base of its loading styles: a
 * plain shape drawable that SpinKitView colours.
 */
public class z40 extends GradientDrawable {
    public z40(int shape) {
        setShape(shape);
        setSize(48, 48);
    }
}
