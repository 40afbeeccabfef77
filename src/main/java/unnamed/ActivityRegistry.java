/*
 * Pairs one app-wide night mode with one AppCompat delegate per registry object. apply pushes the
 * stored mode onto its own delegate. The shared set holds weak references, so registered objects
 * can still be garbage-collected.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * AppCompat's night-mode registry: the app-wide night mode and the AppCompat delegate of every
 * live activity, each of which {@link #apply()} brings to that mode.
 */
public class ActivityRegistry {
    /** An AppCompatDelegate night mode; unset until the splash chooses one. */
    public static int mode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
    public static final Object lock = new Object();
    public static final Set<WeakReference<ActivityRegistry>> instances = new HashSet<>();

    public final AppCompatDelegate delegate;

    public ActivityRegistry(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    public void apply() {
        // While the mode is unspecified, the delegate's own mode is left untouched.
        if (mode != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            delegate.setLocalNightMode(mode);
        }
    }
}
