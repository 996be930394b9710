package com;

/**
 * A segment of a buffer, starting at offset.
 */
public class BufferSegment {
    public int offset;
}
