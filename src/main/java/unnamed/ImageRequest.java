/*
 * A Glide RequestBuilder for drawables whose load and cache methods return ImageRequest, so a
 * chain keeps this type; it also keeps the context it was made with.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide's RequestBuilder for drawables, keeping the context it was made with.
 */
public class ImageRequest extends RequestBuilder<Drawable> {
    public final Context context;

    public ImageRequest(ImageLoader imageLoader, ImageRequestManager requestManager, Class<Drawable> transcodeClass,
            Context context) {
        super(imageLoader.glide, requestManager.requestManager, transcodeClass, context);
        this.context = context;
    }

    /** Loads a resource id as is: the caller applies the signature itself. */
    @Override
    public ImageRequest load(Integer resourceId) {
        // Casting to Object calls the generic load instead of RequestBuilder's own Integer
        // handling, and the result is cast back to this type.
        return (ImageRequest) load((Object) resourceId);
    }

    public ImageRequest cacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequest) diskCacheStrategy(strategy);
    }

    public ImageRequest applyCacheStrategy(DiskCacheStrategy strategy) {
        // Same as cacheStrategy under another name.
        return cacheStrategy(strategy);
    }
}
