package com;

/**
 * Marks a message builder.
 */
public interface MessageAccessor {
}
