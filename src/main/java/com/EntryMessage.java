package com;

/**
 * An entry of a MediaHeaderMessage.
 */
public final class EntryMessage {
}
