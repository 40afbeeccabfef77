/*
 * Registers each activity with ActivityRegistry for its lifetime through a weak reference kept in
 * a field, and takes that entry out when the activity is destroyed.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Base of the app's activities: registers its delegate with {@link ActivityRegistry} so that it
 * takes the app's night mode, and leaves the registry when destroyed.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
    private ActivityRegistry registry;
    private WeakReference<ActivityRegistry> reference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registry = new ActivityRegistry(getDelegate());
        // The same reference object is kept so that onDestroy removes exactly this entry from the
        // shared list.
        reference = new WeakReference<>(registry);
        // Adds and removes both hold ActivityRegistry.lock, so no two holders of the lock change
        // the list at once.
        synchronized (ActivityRegistry.lock) {
            ActivityRegistry.instances.add(reference);
        }
        registry.apply();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        synchronized (ActivityRegistry.lock) {
            ActivityRegistry.instances.remove(reference);
        }
        super.onDestroy();
    }
}
