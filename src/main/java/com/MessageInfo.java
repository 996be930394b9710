package com;

/**
 * Describes the schema of a message type.
 */
public interface MessageInfo {
}
