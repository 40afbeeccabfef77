/*
 * A static concurrent map from String keys to CacheKey that threads can share without extra
 * locking.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** One version key per package name. */
public class SignatureCache {
    public static final ConcurrentMap<String, CacheKey> cache = new ConcurrentHashMap<>();
}
