package com;

import java.util.AbstractList;

/**
 * A list that can be frozen: once mutable is false, every change throws.
 */
public abstract class FreezableList<E> extends AbstractList<E> implements CopyableList<E> {
    public boolean mutable = true;

    public final void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
