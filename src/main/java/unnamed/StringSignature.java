/*
 * A CacheKey whose identity is its string: equals and hashCode defer to the string, and its disk
 * cache bytes are the string encoded with the inherited CHARSET.
 */
package unnamed;

import java.security.MessageDigest;

/** A version key made from a string: equal when the strings are. */
public class StringSignature implements CacheKey {
    private final String signature;

    public StringSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringSignature && signature.equals(((StringSignature) o).signature);
    }

    @Override
    public int hashCode() {
        return signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(signature.getBytes(CHARSET));
    }
}
