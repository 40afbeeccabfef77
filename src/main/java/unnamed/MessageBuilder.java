/*
 * Builder for ProtoMessage that starts from the default instance; the token constructor ignores
 * its token and acts like the no-argument one.
 */
package unnamed;

public final class MessageBuilder
extends ProtoBuilderBase<ProtoMessage, MessageBuilder>
implements MessageOrBuilder {
    public MessageBuilder() {
        super(ProtoMessage.defaultInstance());
    }

    public MessageBuilder(BuilderToken token) {
        super(ProtoMessage.defaultInstance());
    }
}
