/*
 * A single-method source of an untyped object, fetched with get.
 */
package unnamed;

public interface ObjectProvider {
    Object get();
}
