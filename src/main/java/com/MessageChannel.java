package com;

/**
 * Where a messaging client sends its messages.
 */
public interface MessageChannel {
    void send(Object message);
}
