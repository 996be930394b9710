/*
 * Checks that parsing a moov box records the source and reader, notes where its content starts and
 * ends, and leaves the source positioned past that content.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.nio.ByteBuffer;

/**
 * Media: the moov box skips its content and keeps where it lies.
 */
public class MovieBoxTest {

    @Test
    public void movieBoxSkipsItsContent() {
        long[] position = {100};
        SeekableSource source = new SeekableSource() {
            @Override
            public long position() {
                return position[0];
            }

            @Override
            public void seek(long newPosition) {
                position[0] = newPosition;
            }
        };
        // An empty subclass is enough because the test only checks that the box keeps this reader.
        BoxReader reader = new BoxReader() {
        };
        MovieBox box = new MovieBox();
        // The source sits at 100 and the content size is 500, so the box spans 100 to 600 and the
        // source is left at 600.
        box.parse(source, ByteBuffer.allocate(8), 500, reader);
        assertEquals("moov", box.getType());
        assertEquals(600, position[0]);
        assertEquals(100, box.startPosition);
        assertEquals(600, box.endPosition);
        assertSame(source, box.dataSource);
        assertSame(reader, box.boxReader);
    }
}
