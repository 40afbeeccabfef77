/*
 * Wraps Glide for a context. with makes a new loader, get wraps Glide's request manager for a
 * context in an ImageRequestManager, and load starts an ImageRequest through the manager of the
 * loader's own context.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The app's handle on Glide: the Glide instance and the request managers it retrieves for a context.
 */
public class ImageLoader {
    public final Glide glide;
    private final Context context;

    private ImageLoader(Context context) {
        this.glide = Glide.get(context);
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        // Each call makes a new wrapper, while Glide.get returns the one process-wide Glide
        // instance.
        return new ImageLoader(context);
    }

    public static ImageLoader getRetriever(Context context) {
        return with(context);
    }

    public ImageRequestManager getRequestManager(Context context) {
        return new ImageRequestManager(this, glide.getRequestManagerRetriever().get(context), context);
    }

    public ImageRequestManager get(Context context) {
        return getRequestManager(context);
    }

    /** Starts a request for the given path with the manager of the context this loader was made for. */
    public ImageRequest load(String path) {
        return get(context).load(path);
    }
}
