package com;

import java.util.List;

/**
 * A list that can copy itself with a given capacity.
 */
public interface CopyableList<E> extends List<E> {
    CopyableList<E> copyPrefix(int capacity);
}
