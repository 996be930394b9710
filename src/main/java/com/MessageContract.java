package com;

/**
 * Marks a message type.
 */
public interface MessageContract {
}
