/*
 * A marker interface with no methods; ProtoMessage implements it.
 */
package unnamed;

public interface MessageOrBuilder {
}
