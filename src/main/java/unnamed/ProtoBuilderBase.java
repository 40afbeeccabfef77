/*
 * The self-typed B parameter lets a subclass name its own builder type; only the default instance
 * is stored.
 */
package unnamed;

/** Base of a message builder: it starts from the message type's default instance. */
public abstract class ProtoBuilderBase<M, B extends ProtoBuilderBase<M, B>> {
    public final M defaultInstance;

    protected ProtoBuilderBase(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
