package com;

/**
 * Reads the child boxes of an mp4 box.
 */
public interface BoxReader {
}
