/*
 * Abstract base for the app's pager adapters; the behavior flag is passed straight to
 * FragmentPagerAdapter.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** AndroidX's FragmentPagerAdapter. */
public abstract class PagerAdapterBase extends FragmentPagerAdapter {
    public PagerAdapterBase(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
