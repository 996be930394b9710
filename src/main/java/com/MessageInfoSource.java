package com;

/**
 * Tells whether it can describe a message type, and describes it.
 */
public interface MessageInfoSource {
    boolean isSupported(Class<?> messageType);
    MessageInfo messageInfoFor(Class<?> messageType);
}
