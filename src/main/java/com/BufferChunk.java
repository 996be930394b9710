/*
 * Describes a fixed 65536-byte window of a long offset range, linked to the next chunk and
 * carrying a segment and a pinned flag; relativeOffset measures an absolute offset from
 * startOffset.
 */
package com;

public final class BufferChunk {
    public final long endOffset;
    public BufferChunk next;
    public final long startOffset;
    public BufferSegment segment;
    public boolean pinned;

    public BufferChunk(long startOffset) {
        this.startOffset = startOffset;
        this.endOffset = startOffset + 65536;
    }

    public final int relativeOffset(long offset) {
        long start = this.startOffset;
        int segmentOffset = this.segment.offset;
        return (int) (offset - start);
    }
}
