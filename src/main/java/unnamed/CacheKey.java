package unnamed;

import com.bumptech.glide.load.Key;

/** A Glide cache key that stands for the app's version. */
public interface CacheKey extends Key {
}
