package com;

/**
 * Base of an mp4 box that holds child boxes: it keeps where its content starts and ends in the
 * source, and the reader of the children.
 */
public abstract class ContainerBoxBase {
    public SeekableSource dataSource;
    public long startPosition;
    public long endPosition;
    public BoxReader boxReader;
}
