/*
 * Immutable pair of two values of any types, set once.
 */
package unnamed;

public final class ConfigPair<F, S> {
    public final F first;
    public final S second;

    public ConfigPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
