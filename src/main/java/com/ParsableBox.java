package com;

import java.nio.ByteBuffer;

/**
 * An mp4 box that parses its content from a source.
 */
public interface ParsableBox {
    void addChild(ExtensionMarker container);
    String getType();
    void parse(SeekableSource source, ByteBuffer header, long contentSize, BoxReader reader);
}
