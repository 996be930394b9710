/*
 * Creates one default instance at class load, registers it in the shared default map under its
 * class, and hands it out through dynamicMethod.
 */
package com;

/**
 * A message with no fields; its default instance is what a MessagingClient sends.
 */
public final class ProtoMessage extends MessageBase<ProtoMessage, ProtoMessageBuilder> {
    public static final ProtoMessage defaultInstance;

    static {
        ProtoMessage instance = new ProtoMessage();
        defaultInstance = instance;
        GeneratedMessage.defaultInstances.put(ProtoMessage.class, instance);
    }

    @Override
    public Object dynamicMethod(int method, Object arg, Object arg2) {
        // 4 gives a new message, 5 a new builder, 6 the shared default; every other code gives
        // null.
        switch (method) {
            case 4:
                return new ProtoMessage();
            case 5:
                return new ProtoMessageBuilder();
            case 6:
                return defaultInstance;
            default:
                return null;
        }
    }
}
