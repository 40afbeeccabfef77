/*
 * Pairs a Glide RequestManager with the loader and context it serves, so load(path) can start a
 * Drawable request that carries all three.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

/**
 * Glide's RequestManager for one context, with the loader it came from.
 */
public class ImageRequestManager {
    public final ImageLoader imageLoader;
    public final RequestManager requestManager;
    public final Context context;

    public ImageRequestManager(ImageLoader imageLoader, RequestManager requestManager, Context context) {
        this.imageLoader = imageLoader;
        this.requestManager = requestManager;
        this.context = context;
    }

    /**
     * Each call builds a new ImageRequest typed to Drawable, so no request state is shared between
     * loads.
     */
    public ImageRequest load(String path) {
        return (ImageRequest) new ImageRequest(imageLoader, this, Drawable.class, context).load(path);
    }
}
