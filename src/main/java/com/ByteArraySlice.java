/*
 * A read-only window of size bytes that starts at offset inside the byte array held by the base
 * class. Indexes passed in count from the start of the window and are shifted by offset before the
 * array is read.
 */
package com;

public final class ByteArraySlice
extends ByteArrayBase {
    public final int offset;
    public final int size;

    public ByteArraySlice(byte[] bytes, int offset, int size) {
        super(bytes);
        Preconditions.checkRange(offset, offset + size, bytes.length);
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final byte byteAt(int index) {
        Preconditions.checkIndex(index, this.size);
        return this.array[this.offset + index];
    }

    @Override
    public final void copyTo(byte[] target, int sourceOffset, int targetOffset, int length) {
        System.arraycopy(this.array, sourceOffset + this.offset, target, targetOffset, length);
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final byte unsafeByteAt(int index) {
        return this.array[this.offset + index];
    }
}
