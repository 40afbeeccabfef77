/*
 * Combines a night-mode value with a version CacheKey into one Glide Key, so cached images differ
 * by mode and by version.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** A Glide signature of the night mode and the version key: equal when both are. */
public class SignatureKey implements Key {
    private final int nightMode;
    private final CacheKey versionKey;

    public SignatureKey(int nightMode, CacheKey versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SignatureKey && nightMode == ((SignatureKey) o).nightMode
                && versionKey.equals(((SignatureKey) o).versionKey);
    }

    @Override
    public int hashCode() {
        // Mixes both parts, matching equals, so keys that are equal in mode and version get the
        // same hash.
        return 31 * versionKey.hashCode() + nightMode;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        versionKey.updateDiskCacheKey(messageDigest);
        // Appends the mode as four big-endian bytes after the version key's bytes, so the disk key
        // changes when either part does.
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }
}
