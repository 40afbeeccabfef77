package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * AndroidX's ContextCompat colour lookup under the name VideoPlayer calls.
 */
public class y7 {
    public static int b(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
