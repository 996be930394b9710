/*
 * A box of type moov whose parse reads none of its content. It records the data source and reader,
 * and the start position, then seeks past contentSize bytes and records the end position, so the
 * two positions bracket the box body for later reading.
 */
package com;

import java.nio.ByteBuffer;

public final class MovieBox extends ContainerBoxBase implements ParsableBox {
    public final String type;

    public MovieBox() {
        this.type = "moov";
    }

    @Override
    public final void addChild(ExtensionMarker container) {
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final void parse(SeekableSource source, ByteBuffer byteBuffer, long contentSize, BoxReader reader) {
        source.position();
        super.dataSource = source;
        super.startPosition = source.position();
        source.seek(source.position() + contentSize);
        super.endPosition = source.position();
        super.boxReader = reader;
    }
}
