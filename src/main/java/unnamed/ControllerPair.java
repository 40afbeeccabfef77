/*
 * Holds a single mutable field of type Object, null until set.
 */
package unnamed;

public class ControllerPair {
    public Object config;
}
