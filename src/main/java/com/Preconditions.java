package com;

/**
 * Bounds checks of byte ranges and indexes.
 */
public final class Preconditions {
    /**
     * Checks 0 <= start <= end <= length and gives the size of the range.
     */
    public static int checkRange(int start, int end, int length) {
        if (start < 0 || end < start || end > length) {
            throw new IndexOutOfBoundsException("Range [" + start + ", " + end + ") out of bounds for length " + length);
        }
        return end - start;
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException("Index " + index + " out of bounds for size " + size);
        }
    }
}
