/*
 * Presents an entire byte array as a ByteBlock, reading and copying straight from it.
 */
package com;

/**
 * Bytes read from a whole array; indexes are those of the array.
 */
public class ByteArrayBase extends ByteBlock {
    public final byte[] array;

    public ByteArrayBase(byte[] array) {
        this.array = array;
    }

    public byte byteAt(int index) {
        return this.array[index];
    }

    public void copyTo(byte[] target, int sourceOffset, int targetOffset, int length) {
        System.arraycopy(this.array, sourceOffset, target, targetOffset, length);
    }

    /**
     * The offset is zero because the block starts at the first index of the array.
     */
    public int getOffset() {
        return 0;
    }

    /**
     * The size is the full array length, so ByteBlock.EMPTY has size 0.
     */
    public int getSize() {
        return this.array.length;
    }

    /**
     * This reads the same element as byteAt.
     */
    public byte unsafeByteAt(int index) {
        return this.array[index];
    }
}
