/*
 * Builds ProtoMessage values, starting from ProtoMessage.defaultInstance.
 */
package com;

public final class ProtoMessageBuilder
    extends LiteBuilder<ProtoMessage, ProtoMessageBuilder>
    implements MessageAccessor {
    public ProtoMessageBuilder() {
        super(ProtoMessage.defaultInstance);
    }
}
