/*
 * Generic interface with two type parameters and no methods.
 */
package com;

public interface Converter<T, V> {
}
