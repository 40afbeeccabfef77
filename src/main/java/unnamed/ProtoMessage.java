/*
 * Singleton with no fields, reachable only through defaultInstance because the constructor is
 * private; it implements the marker MessageOrBuilder.
 */
package unnamed;

/** A message with no fields; all builders start from its one default instance. */
public final class ProtoMessage implements MessageOrBuilder {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    private ProtoMessage() {
    }

    public static ProtoMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
