package com;

/**
 * A generated message of type M with its builder type B.
 */
public abstract class MessageBase<M extends MessageBase<M, B>, B extends LiteBuilder<M, B>> extends GeneratedMessage {
}
