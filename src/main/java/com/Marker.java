/*
 * Empty generic interface with no methods; it carries only its type parameter T.
 */
package com;

public interface Marker<T> {
}
