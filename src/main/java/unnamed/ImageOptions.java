package unnamed;

/** The same default disk cache strategy, under the name VideoListActivity reads it. */
public class ImageOptions extends CacheStrategy {
}
