/*
 * Gives the lists one shared DiskCacheStrategy constant, set to AUTOMATIC.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The disk cache strategy the lists load thumbnails with: Glide's default. */
public class CacheStrategy {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;
}
