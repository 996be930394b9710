/*
 * Single-method callback that receives one value of type T.
 */
package com;

public interface EventHandler<T> {
    void handle(T value);
}
