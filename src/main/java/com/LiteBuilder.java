package com;

/**
 * Builder of a message of type M, started from the message's default instance.
 */
public abstract class LiteBuilder<M extends MessageBase<M, B>, B extends LiteBuilder<M, B>> {
    public final M defaultInstance;

    protected LiteBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
