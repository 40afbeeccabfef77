/*
 * Interface with a single method that receives an ObjectWrapper.
 */
package unnamed;

public interface CallbackTarget {
    void receiveWrapper(ObjectWrapper objectWrapper);
}
