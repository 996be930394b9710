package com;

/**
 * A client that sends messages through its channel.
 */
public class MessagingClient {
    public final MessageChannel channel;

    public MessagingClient(MessageChannel channel) {
        this.channel = channel;
    }
}
