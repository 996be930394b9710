/*
 * Starts each MediaHeaderMessage build from that message's DEFAULT_INSTANCE.
 */
package com;

/**
 * Builder of a MediaHeaderMessage.
 */
public final class MediaHeaderBuilder extends LiteBuilder<MediaHeaderMessage, MediaHeaderBuilder> {
    public MediaHeaderBuilder() {
        super(MediaHeaderMessage.DEFAULT_INSTANCE);
    }
}
