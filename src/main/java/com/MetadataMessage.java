package com;

/**
 * The metadata of a MediaHeaderMessage.
 */
public final class MetadataMessage {
}
