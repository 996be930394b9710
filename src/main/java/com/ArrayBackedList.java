/*
 * A growable list kept in a plain array plus a count of live slots. Every mutator first calls
 * ensureMutable from FreezableList, so a frozen list refuses changes. Only slots below size hold
 * elements, and the array may be longer. Appending or inserting into a full array replaces it with
 * one about one and a half times larger. Each add, remove or set bumps modCount.
 */
package com;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ArrayBackedList<E> extends FreezableList<E> implements RandomAccess {
    public static final ArrayBackedList<Object> EMPTY;
    /**
     * Backing array, possibly longer than size; slots at size and beyond are spare capacity.
     */
    public E[] elements;
    public int size;

    static {
        // Shared empty list, frozen so it cannot be modified.
        ArrayBackedList<Object> arrayBackedList = new ArrayBackedList<>(new Object[0], 0);
        EMPTY = arrayBackedList;
        arrayBackedList.mutable = false;
    }

    public ArrayBackedList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final E remove(int i) {
        ensureMutable();
        checkIndex(i);
        E[] array = this.elements;
        E e = array[i];
        int count = this.size;
        // Shift the tail left by one unless the last element is being removed; e.g. size 5,
        // removing index 1 moves the 3 elements at 2..4 down to 1..3.
        if (i < count - 1) {
            System.arraycopy(array, i + 1, array, i, (count - i) - 1);
        }
        this.size--;
        modCount++;
        return e;
    }

    @Override
    public final E set(int i, E element) {
        ensureMutable();
        checkIndex(i);
        E[] array = this.elements;
        E e = array[i];
        array[i] = element;
        modCount++;
        return e;
    }

    @Override
    public final void add(int i, E e) {
        ensureMutable();
        // Unlike get, an index equal to size is accepted here and means append.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        E[] array = this.elements;
        int length = array.length;
        int count = this.size;
        // Room is left, so the elements from i onward shift one slot right in place.
        if (count < length) {
            System.arraycopy(array, i, array, i + 1, count - i);
        } else {
            // Grow by half again plus one.
            E[] grown = (E[]) new Object[((count * 3) / 2) + 1];
            System.arraycopy(array, 0, grown, 0, i);
            System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
            this.elements = grown;
        }
        this.elements[i] = e;
        this.size++;
        modCount++;
    }

    @Override
    public final boolean add(E e) {
        ensureMutable();
        int count = this.size;
        E[] array = this.elements;
        // Same growth rule as the indexed add, applied only when the array is full.
        if (count == array.length) {
            this.elements = (E[]) Arrays.copyOf(array, ((count * 3) / 2) + 1);
        }
        this.elements[this.size] = e;
        this.size++;
        modCount++;
        return true;
    }

    @Override
    public final CopyableList copyPrefix(int i) {
        // The requested length must be at least the current size so no element is cut off; the
        // result is a new list with the same size over an array of length i, padded with nulls
        // past size.
        if (i >= this.size) {
            return new ArrayBackedList<>(Arrays.copyOf(this.elements, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final E get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    /**
     * Valid indexes run from 0 to size-1, checked against size rather than the array length, so
     * spare capacity is never readable.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    public final String outOfBoundsMessage(int i) {
        return StringUtil.concat(35, "Index:", i, ", Size:", this.size);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
