/*
 * Passes its stored ObjectWrapper to each consumed object through receiveWrapper; anything that is
 * not a CallbackTarget makes accept throw ClassCastException.
 */
package unnamed;

public final class CallbackConsumer implements Consumer {
    public final ObjectWrapper callback;

    public CallbackConsumer(ObjectWrapper objectWrapper) {
        this.callback = objectWrapper;
    }

    @Override
    public final void accept(Object object) {
        ((CallbackTarget)object).receiveWrapper(this.callback);
    }
}
