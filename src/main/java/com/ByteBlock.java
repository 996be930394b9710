package com;

/**
 * An immutable run of bytes; EMPTY holds none.
 */
public abstract class ByteBlock {
    public static final ByteBlock EMPTY = new ByteArrayBase(new byte[0]);
}
