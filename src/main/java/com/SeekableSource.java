package com;

/**
 * A source of bytes with a position that can be read and moved.
 */
public interface SeekableSource {
    long position();
    void seek(long position);
}
