package com;

/**
 * A collection of items of type S.
 */
public interface ItemCollection<S> {
}
